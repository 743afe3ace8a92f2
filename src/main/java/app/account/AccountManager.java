/*
 * Keeps the signed-in user's credentials and playback preferences in public static fields, and
 * copies them to and from key-value storage through SpUtil. It also wraps ClientCore's account
 * calls: login, registration, verification codes, password change and reset, and account deletion.
 * The network methods each give ClientCore a Handler whose handleMessage casts msg.obj to
 * ResponseCommon, reads the status code in h.e and reports a result to the caller's listener, in
 * most cases as a string resource id. Successful logins in loginByType go through
 * applyLoginSession, which writes and saves the static fields, reloads playback settings and
 * registers the push client id. The static fields hold their declared defaults until
 * loadLoginSettings and loadPlaySettings have run.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.UserInfo;
import com.igexin.sdk.PushManager;

import app.base.util.NetworkUtils;
import app.base.util.PlayNodeFactory;
import sdk.client.ClientCore;
import sdk.log.Logger;
import app.main.R;
import app.main.callback.ResultCallback;
import app.main.util.LoginFlags;
import app.main.util.SpUtil;

/*******************
 * 账号管理模块：
 * 1：登录 2：注册
 */
public class AccountManager {
    private static final String TAG = "AccountManager";
    /**
     * Storage keys for the six login fields. Stored values are found only under these exact
     * strings, so changing any of them leaves previously saved values unread.
     */
    private static final String KEY_AREA_CODE = "AREA_CODE";
    private static final String KEY_ACCOUNT = "ACCOUNT";
    private static final String KEY_PWD = "PWD";
    private static final String KEY_IS_REM_PWD = "IS_REM_PWD";
    private static final String KEY_IS_AUTO_LOGIN = "IS_AUTO_LOGIN";
    private static final String KEY_LOGIN_TYPE = "LOGIN_TYPE";


    /**
     * Storage keys for the playback flags. The stored strings, not the constant names, are what
     * saved data lives under, so the values must stay exactly as written.
     */
    private static final String KEY_PLAY_DEFAULT_AUDIO = "PLAY_DEFAULT_AUDIO";
    private static final String KEY_PLAYBACK_DEFAULT_AUDIO = "PLAYBLACK_DEFAULT_AUDIO";
    private static final String KEY_ALARM_NO_DISTURB = "ALARM_NO_DISTURB";
    private static final String KEY_ALARM_BELL = "ALARM_BELL";
    private static final String KEY_PLAY_FLUENT = "PLAY_FLUENT";
    private static final String KEY_PLAY_AUDIO_NOISE_REDUCE = "PLAY_AUDIO_NOISE_REDUCE";
    private static final String KEY_PLAY_SCALE_TYPE = "PLAY_SCALE_TYPE";
    /**
     * Login state shared by the whole process. saveLoginSettings writes these six fields and
     * loadLoginSettings reads them back. applyLoginSession and unregisterAccount overwrite them.
     */
    public static String areaCode = "";
    public static String account = "";
    public static String password = "";
    public static boolean rememberPassword = false;
    public static boolean autoLogin = false;
    /**
     * Holds one of the TYPE_* codes below. When nothing is stored yet, loadLoginSettings sets it
     * to TYPE_THIRD_PARTY (2), not to the 0 declared here.
     */
    public static int loginType = 0;

    //播放相关设置
    public static boolean playDefaultAudio = false;// 默认播放声音
    public static boolean playbackDefaultAudio = false;// 默认回放声音
    public static boolean alarmNoDisturb = false;// 报警静音
    public static boolean alarmBell = false;// 报警声音
    public static boolean playFluent = false; //播放清晰流畅
    public static boolean playAudioNoiseReduce = false; //播放声音降噪
    /**
     * loadPlaySettings fills all of these except playAudioNoiseReduce, which loadLoginSettings
     * reads instead. savePlaySettings writes all seven.
     */
    public static boolean playScaleType = false;

    /**
     * Login-type codes kept in loginType. loginByType tests the raw literals 0 and 3, which equal
     * TYPE_ACCOUNT and TYPE_VERIFY_CODE, so renumbering these constants would break that area-code
     * and code-login check.
     */
    public static final int TYPE_ACCOUNT = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_THIRD_PARTY = 2;
    public static final int TYPE_VERIFY_CODE = 3; //验证码


    public static final String KEY_REMEMBER = "isRemeber";
    public static final String KEY_LOCAL = "isLocal";


    /**
     * Copies stored login values into the static fields. An absent key gives an empty string,
     * false, or TYPE_THIRD_PARTY for the login type. It also loads playAudioNoiseReduce,
     * defaulting to true, so that flag is current only after this method has run.
     */
    public static void loadLoginSettings(Context context) {
        account = SpUtil.getString(context, KEY_ACCOUNT, "");
        areaCode = SpUtil.getString(context, KEY_AREA_CODE, "");
        password = SpUtil.getString(context, KEY_PWD, "");
        rememberPassword = SpUtil.getBoolean(context, KEY_IS_REM_PWD, false);
        autoLogin = SpUtil.getBoolean(context, KEY_IS_AUTO_LOGIN, false);
        loginType = SpUtil.getInt(context, KEY_LOGIN_TYPE, TYPE_THIRD_PARTY);
        playAudioNoiseReduce = SpUtil.getBoolean(context, KEY_PLAY_AUDIO_NOISE_REDUCE, true);
    }

    /**
     * Reads the playback flags. alarmBell and playFluent default to true when absent and the rest
     * default to false. Each successful login in this class calls it, so logging in overwrites any
     * unsaved in-memory changes with the stored values.
     */
    public static void loadPlaySettings(Context context) {
        playDefaultAudio = SpUtil.getBoolean(context, KEY_PLAY_DEFAULT_AUDIO, false);
        playbackDefaultAudio = SpUtil.getBoolean(context, KEY_PLAYBACK_DEFAULT_AUDIO, false);
        alarmNoDisturb = SpUtil.getBoolean(context, KEY_ALARM_NO_DISTURB, false);
        alarmBell = SpUtil.getBoolean(context, KEY_ALARM_BELL, true);
        playFluent = SpUtil.getBoolean(context, KEY_PLAY_FLUENT, true);
        playScaleType = SpUtil.getBoolean(context, KEY_PLAY_SCALE_TYPE, false);
    }

    /**
     * Writes all seven playback flags, including playAudioNoiseReduce, which comes from
     * loadLoginSettings. If that method has not run, whatever the field currently holds is saved,
     * possibly its initial false.
     */
    public static void savePlaySettings(Context context) {
        SpUtil.putBoolean(context, KEY_PLAY_AUDIO_NOISE_REDUCE, playAudioNoiseReduce);
        SpUtil.putBoolean(context, KEY_PLAY_DEFAULT_AUDIO, playDefaultAudio);
        SpUtil.putBoolean(context, KEY_PLAYBACK_DEFAULT_AUDIO, playbackDefaultAudio);
        SpUtil.putBoolean(context, KEY_ALARM_NO_DISTURB, alarmNoDisturb);
        SpUtil.putBoolean(context, KEY_ALARM_BELL, alarmBell);
        SpUtil.putBoolean(context, KEY_PLAY_FLUENT, playFluent);
        SpUtil.putBoolean(context, KEY_PLAY_SCALE_TYPE, playScaleType);
    }

    /**
     * Persists the six login fields as they are now, including the password as given.
     * unregisterAccount relies on this to overwrite the stored credentials after blanking the
     * fields.
     */
    public static void saveLoginSettings(Context context) {
        SpUtil.putString(context, KEY_ACCOUNT, account);
        SpUtil.putString(context, KEY_AREA_CODE, areaCode);
        SpUtil.putString(context, KEY_PWD, password);
        SpUtil.putBoolean(context, KEY_IS_REM_PWD, rememberPassword);
        SpUtil.putBoolean(context, KEY_IS_AUTO_LOGIN, autoLogin);
        SpUtil.putInt(context, KEY_LOGIN_TYPE, loginType);
    }

    /**
     * 登陆
     *
     * @param context
     * @param account 用户名
     * @param pwd     密码
     */
    @SuppressLint("HandlerLeak")
    public static void loginAccount(final Context context, String account, String pwd, final boolean rememberPwd, final ResultCallback.Listener<Boolean> listener) {
        // Marks a login as pending and switches ClientCore to local mode before logging in with an
        // empty area code. Unlike loginByType, success here does not write the account or password
        // to the static fields or to storage.
        ClientCore clientCore = ClientCore.getInstance();
        LoginFlags.setLoginPending(true);
        clientCore.setLocalMode(true);
        ClientCore.getCallback = true;
        // A Handler built without a Looper binds to the calling thread's Looper. This method must
        // therefore be called on a thread that has one, such as the main thread, or the Handler
        // constructor throws. The reply is then delivered on that same thread.
        clientCore.login("", account, pwd, new Handler() {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                // msg.obj must be a ResponseCommon or null. Any other object makes this cast throw
                // ClassCastException.
                ResponseCommon response = (ResponseCommon) msg.obj;

                // A missing response or missing header is reported with the same login_s_fail
                // resource as any non-200 status.
                if (response == null || response.h == null) {

                    listener.onFailure(R.string.login_s_fail);
                    return;

                }
                // Only status 200 is success. On success, playback settings are reloaded and the
                // push client id is fetched and stored in PlayNodeFactory.clientId, even when it
                // is null or empty.
                if (response.h.e == 200) {

                    loadPlaySettings(context);
                    String clientId = PushManager.getInstance().getClientid(context);
                    PlayNodeFactory.clientId = clientId;
                    // Push registration runs only for a non-empty id. The second argument is 2 on
                    // Wi-Fi and 1 otherwise, so a device on mobile data passes 1.
                    if (!TextUtils.isEmpty(clientId)) {

                        ClientCore.getInstance().registerPushClient(1,
                                NetworkUtils.isWifi(context) ? 2 : 1, clientId, 1, 0, "getui", 0, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        ResponseCommon rp = (ResponseCommon) msg.obj;
                                        if (rp != null && rp.h != null) {
                                            int errorNo = rp.h.e;
                                        }
                                    }
                                });
                    }
                    // onSuccess is called right after the push request is issued, without waiting
                    // for its reply, so the login result never depends on push registration.
                    listener.onSuccess(true);

                } else {

                    listener.onFailure(R.string.login_s_fail);

                }
            }
        });
    }

    /**
     * 注册（登陆）
     *
     * @param account    用户名
     * @param pwd        密码
     * @param areaCode   区号
     * @param origin     手机号或者邮箱
     * @param verifyCode 验证码
     */
    @SuppressLint("HandlerLeak")
    public static void registerAccount(String account, String pwd, String areaCode,
                                       String origin, String verifyCode, String pushId, ApiCallback.ResultListener<Integer, Integer> listener) {
        // Registers with a phone number or email, a verification code and a push id. Status 200
        // reports register_s_success and 409 reports that the name already exists. Any other
        // status, or no response at all, reports s_net_error.
        ClientCore.getInstance().registerByPhoneOrEmail(account, pwd, areaCode, origin, verifyCode,
                pushId, new Handler() {
                    public void handleMessage(android.os.Message message) {
                        super.handleMessage(message);
                        ResponseCommon responseCommon = (ResponseCommon) message.obj;
                        String selectLog = "注册失败!";
                        if (responseCommon != null && responseCommon.h != null) {
                            int errorNo = responseCommon.h.e;
                            switch (errorNo) {
                                case 200:
                                    listener.onSuccess(R.string.register_s_success);
                                    return;
                                case 409:
                                    listener.onFailure(R.string.user_name_already_s_exists);
                                    return;
                            }
                            // Reached for every status the switch above does not return on.
                            selectLog += "code=" + responseCommon.h.e;
                            listener.onFailure(R.string.s_net_error);
                        } else {
                            selectLog += " error=" + message.what;
                            listener.onFailure(R.string.s_net_error);
                        }
                    }
                });

    }

    /**
     * 注册基础账号
     *
     * @param account
     * @param pwd
     * @param listener
     */
    @SuppressLint("HandlerLeak")
    public static void registerBasic(String account, String pwd, String validation,
                                     ApiCallback.ResultListener<Integer, Integer> listener) {
        // Uses the same reply mapping as registerAccount. The three slots between password and
        // validation are filled with empty strings, so the caller supplies only account, password
        // and validation.
        ClientCore.getInstance().registerBasic(account, pwd, "", "", "", validation,
                new Handler() {
                    public void handleMessage(android.os.Message message) {
                        ResponseCommon responseCommon = (ResponseCommon) message.obj;
                        String selectLog = "注册失败!";
                        if (responseCommon != null && responseCommon.h != null) {
                            int errorNo = responseCommon.h.e;
                            switch (errorNo) {
                                case 200:
                                    listener.onSuccess(R.string.register_s_success);
                                    return;
                                case 409:
                                    listener.onFailure(R.string.user_name_already_s_exists);
                                    return;
                            }
                            selectLog += "code=" + responseCommon.h.e;
                            listener.onFailure(R.string.s_net_error);
                        } else {
                            selectLog += " error=" + message.what;
                            listener.onFailure(R.string.s_net_error);
                        }
                    }
                });
    }

    /**
     * 登陆
     *
     * @param context
     */
    @SuppressLint("HandlerLeak")
    public static void loginByType(Context context, final int loginType, final String userName,
                                   String pwd, String areaCode, boolean isRemeber, final String phone, final ApiCallback.ResultListener<Integer, Integer> listener) {
        // 只有账号登录和验证码登录带区号
        final String loginAreaCode = (loginType == 0 || loginType == 3) ? areaCode : "";
        // Local mode is switched off here, the opposite of loginAccount, before either the session
        // shortcut or a network login runs.
        ClientCore clientCore = ClientCore.getInstance();
        clientCore.setLocalMode(false);
        // If ClientCore already holds a user with a non-empty session id, no request is made. The
        // supplied credentials are applied and saved as given, and onSuccess is called
        // synchronously, before this method returns.
        UserInfo userInfo = ClientCore.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getSessionId())) {
            Logger.i("loginServerAtUserId", "session login_success ");
            applyLoginSession(context, loginAreaCode, loginType, userName, pwd, isRemeber, phone);
            listener.onSuccess(R.string.login_s_success);
        } else {
            // This one username always takes the password login below, even when loginType is 3,
            // so it never reaches loginWithCode.
            if ("13800000000".equals(userName)) {
                clientCore.login(loginAreaCode, userName, pwd, new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        ResponseCommon response = (ResponseCommon) msg.obj;
                        String selectLog = "登录失败!";
                        if (response != null && response.h != null) {
                            int errorNo = response.h.e;
                            // Status mapping shared by all three login branches. 200 saves the
                            // session through saveLoginSession and reports login_s_success, 512
                            // reports the wrong-password message and 406 reports that the user
                            // does not exist. Any other code, or no response, reports s_net_error.
                            switch (errorNo) {
                                case 200:
                                    Logger.i(TAG, "------------------------- login_success ------------------------------");
                                    saveLoginSession(context, loginAreaCode, loginType, userName, pwd, isRemeber, phone);
                                    listener.onSuccess(R.string.login_s_success);
                                    return;
                                case 512:
                                    Logger.i(TAG, "登录失败!code=" + response.h.e);
                                    listener.onFailure(R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
                                    return;
                                case 406:
                                    Logger.i(TAG, "登录失败!code=" + response.h.e);
                                    listener.onFailure(R.string.user_name_no_s_exists);
                                    return;
                            }
                            selectLog += "code=" + response.h.e;
                            Logger.i(TAG, selectLog);
                            listener.onFailure(R.string.s_net_error);
                        } else {
                            selectLog += " error=" + msg.what;
                            Logger.i(TAG, selectLog);
                            listener.onFailure(R.string.s_net_error);
                        }
                    }
                });
            } else {
                // For loginType 3, pwd goes in the same position as for password login, with 3 as
                // the extra type argument. On success, pwd is still what gets stored in the
                // password field.
                if (loginType == 3) {
                    clientCore.loginWithCode(loginAreaCode, userName, pwd, 3, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseCommon response = (ResponseCommon) msg.obj;
                            String selectLog = "登录失败!";
                            if (response != null && response.h != null) {
                                int errorNo = response.h.e;
                                switch (errorNo) {
                                    case 200:
                                        Logger.i(TAG, "-------------------------Code login_success ------------------------------");
                                        saveLoginSession(context, loginAreaCode, loginType, userName, pwd, isRemeber, phone);
                                        listener.onSuccess(R.string.login_s_success);
                                        return;
                                    case 512:
                                        Logger.i(TAG, "登录失败!code=" + response.h.e);
                                        listener.onFailure(R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
                                        return;
                                    case 406:
                                        Logger.i(TAG, "登录失败!code=" + response.h.e);
                                        listener.onFailure(R.string.user_name_no_s_exists);
                                        return;
                                }
                                selectLog += "code=" + response.h.e;
                                Logger.i(TAG, selectLog);
                                listener.onFailure(R.string.s_net_error);
                            } else {
                                selectLog += " error=" + msg.what;
                                Logger.i(TAG, selectLog);
                                listener.onFailure(R.string.s_net_error);
                            }
                        }
                    });
                } else {
                    // Every other loginType, including TYPE_PHONE and TYPE_THIRD_PARTY, uses plain
                    // login with loginAreaCode, which is empty for those types.
                    clientCore.login(loginAreaCode, userName, pwd, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseCommon response = (ResponseCommon) msg.obj;
                            String selectLog = "登录失败!";
                            if (response != null && response.h != null) {
                                int errorNo = response.h.e;
                                switch (errorNo) {
                                    case 200:
                                        Logger.i(TAG, "------------------------- login_success ------------------------------");
                                        saveLoginSession(context, loginAreaCode, loginType, userName, pwd, isRemeber, phone);
                                        listener.onSuccess(R.string.login_s_success);
                                        return;
                                    case 512:
                                        Logger.i(TAG, "登录失败!code=" + response.h.e);
                                        listener.onFailure(R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
                                        return;
                                    case 406:
                                        Logger.i(TAG, "登录失败!code=" + response.h.e);
                                        listener.onFailure(R.string.user_name_no_s_exists);
                                        return;
                                }
                                selectLog += "code=" + response.h.e;
                                Logger.i(TAG, selectLog);
                                listener.onFailure(R.string.s_net_error);
                            } else {
                                selectLog += " error=" + msg.what;
                                Logger.i(TAG, selectLog);
                                listener.onFailure(R.string.s_net_error);
                            }
                        }
                    });

                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public static void unregisterAccount(final Context context, ApiCallback.ResultListener<Integer, Integer> listener) {
        // Deletes the account through ClientCore. Only status 200 clears and saves the
        // credentials. Every other status, or no response, reports unregsiteds__account_fail and
        // leaves the stored login untouched.
        ClientCore.getInstance().deleteAccount(new Handler() {
            public void handleMessage(android.os.Message message) {
                super.handleMessage(message);
                ResponseCommon responseCommon = (ResponseCommon) message.obj;
                String selectLog = "注销账户失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            // The in-memory fields are blanked first so that saveLoginSettings
                            // persists the empty values. autoLogin becomes false for the next
                            // loadLoginSettings, and loginType is left as it was.
                            areaCode = "";
                            account = "";
                            password = "";
                            rememberPassword = false;
                            autoLogin = false;
                            saveLoginSettings(context);
                            listener.onSuccess(R.string.s_unregsited_account_success);
                            return;
                        default:
                            selectLog += "code=" + responseCommon.h.e;
                            Logger.i(TAG, selectLog);
                            listener.onFailure(R.string.unregsiteds__account_fail);
                            return;
                    }
                } else {
                    selectLog += "code=" + message.what;
                    Logger.i(TAG, selectLog);
                    listener.onFailure(R.string.unregsiteds__account_fail);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public static void modifyPassword(String oldPsd, String psd, ApiCallback.ResultListener<Integer, Integer> listener) {
        // Changes the password from oldPsd to psd. Any status other than 200, or no response,
        // gives modify_s_failed. Neither the static password field nor the stored one is updated
        // here, so callers keeping a remembered password must set and save it themselves.
        ClientCore.getInstance().changePassword(oldPsd, psd, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResponseCommon responseCommon = (ResponseCommon) msg.obj;
                String selectLog = "修改密码失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            listener.onSuccess(R.string.modify_s_success);
                            return;
                        default:
                            selectLog += "code=" + responseCommon.h.e;
                            Logger.i(TAG, selectLog);
                            listener.onFailure(R.string.modify_s_failed);
                            return;
                    }
                } else {
                    selectLog += "code=" + msg.what;
                    Logger.i(TAG, selectLog);
                    listener.onFailure(R.string.modify_s_failed);
                }
            }
        });
    }

    /**
     * 发送重置密码邮件
     */
    @SuppressLint("HandlerLeak")
    public static void sendResetEmail(final Context context, final String email, int nodeId, final ApiCallback.ResultListener<String, Integer> listener) {
        // On 200, onSuccess receives text rather than a resource id: the send_s_email string with
        // the email inserted through String.format. Status 406 gives username_s_nonexistent, and
        // everything else, including no response, gives s_net_error.
        ClientCore.getInstance().requestResetEmail(email, nodeId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResponseCommon responseCommon = (ResponseCommon) msg.obj;
                String selectLog = "找回密码失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            listener.onSuccess(String.format(context
                                    .getString(R.string.send_s_email), email));
                            return;
                        case 406:
                            listener.onFailure(R.string.username_s_nonexistent);
                            return;
                    }
                    selectLog += "code=" + responseCommon.h.e;
                    listener.onFailure(R.string.s_net_error);
                } else {
                    selectLog += " error=" + msg.what;
                    listener.onFailure(R.string.s_net_error);
                }
                // The base handleMessage runs only after the listener has been called, and the
                // early returns in the switch skip it.
                super.handleMessage(msg);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    public static void requestVerifyCode(int type, String account,
                                         String phoneCode, final ApiCallback.ResultListener<Integer, Integer> callback) {
        // Passes type, account and phoneCode to verifyPhoneCode. 200 reports success, 409 that the
        // name already exists and 406 that it does not exist. Any other code, or no response,
        // reports get_validation_s_failed.
        ClientCore.getInstance().verifyPhoneCode(type, account, phoneCode, new Handler() {
            public void handleMessage(android.os.Message message) {
                ResponseCommon responseCommon = (ResponseCommon) message.obj;
                String selectLog = "发送验证码失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            callback.onSuccess(R.string.get_validation_s_succeed);
                            return;
                        case 409:
                            callback.onFailure(R.string.user_name_already_s_exists);
                            return;
                        case 406:
                            callback.onFailure(R.string.user_name_no_s_exists);
                            return;
                    }
                    selectLog += "code=" + responseCommon.h.e;
                    callback.onFailure(R.string.get_validation_s_failed);
                } else {
                    selectLog += " error=" + message.what;
                    callback.onFailure(R.string.get_validation_s_failed);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public static void requestRegisterCode(final Context context, int type, String account,
                                           final ApiCallback.ResultListener<Integer, Integer> callback) {
        // Same reply mapping as requestVerifyCode, but asks requestEmailCode and adds the device
        // id from NetworkUtils, which is why a Context is needed.
        ClientCore.getInstance().requestEmailCode(account, NetworkUtils.getDeviceId(context), type, new Handler() {
            public void handleMessage(android.os.Message message) {
                ResponseCommon responseCommon = (ResponseCommon) message.obj;
                String selectLog = "发送验证码失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            callback.onSuccess(R.string.get_validation_s_succeed);
                            return;
                        case 409:
                            callback.onFailure(R.string.user_name_already_s_exists);
                            return;
                        case 406:
                            callback.onFailure(R.string.user_name_no_s_exists);
                            return;
                    }
                    selectLog += "code=" + responseCommon.h.e;
                    callback.onFailure(R.string.get_validation_s_failed);
                } else {
                    selectLog += " error=" + message.what;
                    callback.onFailure(R.string.get_validation_s_failed);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public static void registerWithValidation(final String account, String psd, String areaCode, String validation, final ApiCallback.ResultListener<Integer, Integer> callback) {
        // Empty strings fill the three slots between area code and validation. 200 reports
        // success, 409 that the name exists, 514 validation_s_error, and anything else
        // s_net_error.
        ClientCore.getInstance().registerWithCode(account, psd, areaCode, "", "", "", validation, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResponseCommon responseCommon = (ResponseCommon) msg.obj;
                String selectLog = "注册失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            callback.onSuccess(R.string.register_s_success);
                            return;
                        case 409:
                            callback.onFailure(R.string.user_name_already_s_exists);
                            return;
                        case 514:
                            callback.onFailure(R.string.validation_s_error);
                            return;
                    }
                    selectLog += "code=" + responseCommon.h.e;
                    callback.onFailure(R.string.s_net_error);
                } else {
                    selectLog += " error=" + msg.what;
                    callback.onFailure(R.string.s_net_error);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public static void resetPassword(String account, String areacode, String validation, int type, final ApiCallback.ResultListener<Integer, Integer> listener) {
        // The second argument is passed as an empty string. On failure, the raw server status goes
        // to onFailure instead of a string resource, or 0 when there is no response. A 406 reply,
        // for example, arrives as onFailure(406), so callers must map codes themselves.
        ClientCore.getInstance().resetPassword(account, "", areacode, validation, type, new Handler() {
            @Override
            public void handleMessage(Message message) {
                ResponseCommon responseCommon = (ResponseCommon) message.obj;
                String selectLog = "修改密码失败!";
                if (responseCommon != null && responseCommon.h != null) {
                    int errorNo = responseCommon.h.e;
                    switch (errorNo) {
                        case 200:
                            listener.onSuccess(R.string.reset_pwd_s_succeed);
                            return;
                    }
                    selectLog += "code=" + responseCommon.h.e;
                    listener.onFailure(responseCommon.h.e);
                } else {
                    selectLog += " error=" + message.what;
                    listener.onFailure(0);
                }
            }
        });


    }

    public static void saveLoginSession(Context context, String code, int loginType, String userName,
                                        String pwd, boolean isRemeber, String phone) {
        // Public entry point used by the login handlers. It does exactly what applyLoginSession
        // does.
        applyLoginSession(context, code, loginType, userName, pwd, isRemeber, phone);
    }

    @SuppressLint("HandlerLeak")
    private static void applyLoginSession(Context context, String code, int loginType, String userName,
                                          String pwd, boolean isRemeber, String phone) {
        // Overwrites the shared login fields. autoLogin is set to true on every call, whatever the
        // caller passes, and saveLoginSettings then persists all six fields.
        AccountManager.areaCode = code;
        AccountManager.account = userName;
        AccountManager.password = pwd;
        AccountManager.rememberPassword = isRemeber;
        autoLogin = true;
        AccountManager.loginType = loginType;
        saveLoginSettings(context);
        // The login user is recorded under the area code joined directly to the username. Code
        // "+86" and user "555" give "+86555", while an empty code from a non-0/3 login type gives
        // just "555".
        PlayNodeFactory.saveLoginUser(context, phone, code + userName);
        // Playback settings are reloaded after the login is stored. The push registration that
        // follows matches loginAccount: it runs only for a non-empty client id and does not delay
        // the caller.
        loadPlaySettings(context);
        String clientId = PushManager.getInstance().getClientid(context);
        PlayNodeFactory.clientId = clientId;
        if (!TextUtils.isEmpty(clientId)) {
            ClientCore.getInstance().registerPushClient(1,
                    NetworkUtils.isWifi(context) ? 2 : 1, clientId, 1, 0, "getui", 0, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseCommon rp = (ResponseCommon) msg.obj;
                            if (rp != null && rp.h != null) {
                                int errorNo = rp.h.e;
                            }
                        }
                    });
        }
    }

    // 邮箱验证
    public static boolean isEmail(String email) {
        // Only checks that an '@' appears somewhere, so "@" alone or "a@" both pass. A null email
        // throws NullPointerException.
        return email.contains("@");
    }

    // 手机验证
    public static boolean isValidPhone(String phone, String account) {
        // Only the "+86" area code is length-checked, requiring exactly 11 characters in account,
        // so a 10-character account returns false. Any other area code, including an empty one,
        // returns true without reading account. A null account with "+86" throws
        // NullPointerException.
        if ("+86".equals(phone)) {
            return account.length() == 11;
        }
        return true;
    }

}
