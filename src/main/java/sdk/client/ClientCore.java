/*
 * Client facade used as a process-wide singleton. It turns app calls into server requests through
 * RequestBuilder. In local mode it instead edits an encrypted device list cached under cachePath,
 * and it drives the native SLinkLibProtocol relay client. Results go to the caller's Handler as
 * messages: what 200 reports success, what 4 reports a request refused in local mode, and negative
 * codes report local-cache errors. initSdk must run before any method that calls checkInit, and
 * setupHost supplies the host, port and keys that RequestBuilder and the stored login use. Relay
 * connections run on the single-thread executor, and connectTo reuses the live native client when
 * the target is unchanged.
 */
package sdk.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.web.request.ConnectInfo;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevListBody;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServerBody;
import com.Player.web.response.UserInfo;
import com.Player.web.websocket.Header;
import com.alibaba.fastjson.JSON;
import com.stream.SLinkLibProtocol;
import com.stream.SLinkLibRtc;

import app.main.util.SpUtil;
import sdk.log.Logger;
import sdk.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class ClientCore {

	public static int defaultPort = 8000;
	public static final String WEB_ERROR_TAG = "WebSdkApi_Error";
	// Sent as the message what by the deprecated signed requests when building or signing the
	// payload throws.
	public static final int INVALID_RESULT = -1;
	public static final String ERROR_TAG = "ClientCore_error";
	// Created lazily by getInstance. Its constructor already builds a native protocol wrapper.
	public static ClientCore instance;
	// Many request methods test "!offlineMode && localMode". With offlineMode true, local mode no
	// longer blocks server calls, and login goes to the server instead of the local shortcut.
	public static boolean offlineMode;
	public static boolean serialEnabled;
	public static boolean pushCheck;
	// setSerialCheck copies this flag into SLinkLibProtocol. Assigning the field directly leaves
	// the native side unchanged. requestDevStates reads the copy here.
	public static boolean serialCheck = true;
	public static final int DEFAULT_RETRY = 4;
	// Loaded from the stored UserInfo in setupHost and requestDevListLocal, and emptied by
	// clearSession. hasSession treats any non-empty value as a live session.
	public static String sessionId = "";
	// UST relay host chosen by requestBestServer, initLogin or the cached server. When it is
	// empty, connectUstServer uses the LAN server and reconnect reruns initLogin.
	public static String ustHost = "";
	public static int ustPort = 8300;
	// Upper bound on the raw umid length in the addDevices methods. A longer umid ends the call
	// with what -104 before anything is read or sent.
	public static int maxNameLength = 32;
	// When false, connectTo returns 0 without creating a native client, and requestBestServer
	// replies without connecting.
	public static boolean enabled = true;
	// Makes initLogin connect straight to host on RequestBuilder.appointPort instead of looking up
	// a relay server.
	public static boolean appointed;
	public static String cachedTag = "";
	public static boolean stopped;
	public static boolean paused;
	public static boolean autoCreateEnable;
	public static boolean getCallback;
	// Set once an SSL socket factory has been installed as the HttpsURLConnection default.
	public static boolean sslReady;
	private final static String optionPrefsName = "Umeye_Option";
	// Captured at class load, before this class changes the default verifier. Passing a null
	// verifier to the certificate methods therefore restores the platform behaviour.
	private final static HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	// launchState moves from STATE_NONE to STATE_READY in initSdk and in onActivityCreated.
	private final static int STATE_NONE = 0;
	private final static int STATE_READY = 1;
	public static String LIB_VERSION = "1.0.1";
	private static boolean rtcDebug;
	public static int threadCount = 4;
	// Volatile because it is read from executor and Handler threads as well as the caller's
	// thread.
	public static volatile boolean lanMode;
	/** The LAN relay placeholder, a setting of the app: "1.1.1.1", 8300 when not set. */
	public static final String KEY_LAN_HOST = "LAN_HOST";
	// Paired with KEY_LAN_HOST and read in connectLanServer, with 8300 as the default port.
	public static final String KEY_LAN_PORT = "LAN_PORT";

	// host and port are set only through setupHost, which may split a "host:port" string and maps
	// port 0 to 8888.
	public String host;
	public int port;
	// The app id, access key and client key also feed computeDevId, TokenUtil and the stored login
	// key.
	public String appId;
	public int clientType;
	public String accessKey;
	public String mediaMode;
	public String secretKey;
	public int retryCount;
	public Context context;
	// setLocalMode also copies this flag to RequestBuilder.localMode. Most node methods branch on
	// it to choose between the cached file and a server request.
	private boolean localMode;
	private ClientCallback callback;
	public LocalState localState;
	// Set by initPaths to a file in the package data directory. It is both the key of the
	// encrypted list and the object requestDevListLocal locks on.
	public String cachePath = "";
	// When true, requestDevListLocal first replies from the list at devListPath and then sends the
	// server request. The handler may then get two 200 messages.
	public boolean cacheEnabled = false;
	// Built in login and loginWithCode from host and user, so each server and account pair has its
	// own cached device list.
	public String devListPath = "";
	// A single thread, so relay connect attempts queued by the connect methods run one at a time
	// and in order.
	public ExecutorService executor = Executors.newSingleThreadExecutor();
	// Created in the constructor, set to null by closeProtocol and recreated by connectTo. Every
	// reader null-checks it and returns -1 or "" when it is absent.
	public SLinkLibProtocol protocol = null;
	public String deviceRoot = "";
	public String clientKey = "";
	// In the shown code it is set only by the local-mode branch of login.
	public boolean loggedIn = false;
	// Guarded by initSdk so registration happens once. checkInit throws while it is false.
	private boolean initialized = false;
	private int launchState = STATE_NONE;
	// Incremented in onActivityStarted and decremented in onActivityStopped, so it holds the
	// number of started activities.
	private int startCount = 0;
	// Target of the last createClient call. connectTo compares against it to reuse a client, and
	// reconnectLast replays it. Before the first connect it is "" and 0.
	private String lastHost = "";
	private int lastPort = 0;

	public boolean isRegistered() {
		return loggedIn;
	}

	public Context getContext() {
		return context;
	}

	// Private so that getInstance is the only way to build the singleton. A disabled client still
	// gets its native wrapper here and only logs.
	private ClientCore() {
		if (!enabled) {
			Logger.w("createClient", "disable RTS_client");
		}
		protocol = new SLinkLibProtocol();
		SLinkLibProtocol.clientEnabled = true;
	}

	public static void setPushCheck(boolean check) {
		ClientCore.pushCheck = check;
	}

	// Sets both the local flag and SLinkLibRtc.debug so the two stay in step.
	public static void setRtcDebug(boolean enable) {
		rtcDebug = enable;
		SLinkLibRtc.debug = enable;
	}

	public static void setSerialCheck(boolean check) {
		ClientCore.serialCheck = check;
		SLinkLibProtocol.serialCheck = check;
	}

	public ChannelInfo requestDevStatusFlow(Handler handler) {
		return new RequestBuilder(this).requestDevStatusFlow(handler);
	}

	public List<ChannelInfo> requestDevStatusList(Handler handler) {
		return new RequestBuilder(this).requestDevStatusList(handler);
	}

	// Synchronized so concurrent first calls cannot create two instances.
	public synchronized static ClientCore getInstance() {
		if (instance == null) {
			instance = new ClientCore();
		}
		return instance;
	}

	// Starts the relay connection after login data is known. In appointed mode it connects on the
	// executor directly to host. Otherwise it hands over to connectWithUser, which picks the
	// cached, best or LAN server.
	public void initLogin(final Handler handler) {
		checkInit();
		if (appointed) {
			Logger.d("isAppointServer", "指定穿透服务器连接：" + host + ":" + RequestBuilder.appointPort);
			ustHost = host;
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// Runs on the executor. The handler then gets 200 with an empty
					// ResponseServer, whatever connectToServer returned.
					connectToServer(host, RequestBuilder.appointPort);
					handler.sendMessage(Message.obtain(handler, 200, new ResponseServer()));
				}
			});
		} else {
			// Only an auto-login user supplies a name. Otherwise an empty user name is passed on.
			UserInfo userInfo = UserInfo.getUserInfo(context);
			String userName = "";
			if (userInfo != null && userInfo.isAuto()) {
				userName = userInfo.getFullName();
			}
			connectWithUser(userName, handler);
		}
	}

	// Written into SLinkLibProtocol statics, so the values apply to every client created
	// afterwards.
	public static void setProtocolParams(String userName, int port) {
		SLinkLibProtocol.protocolUser = userName;
		SLinkLibProtocol.protocolPort = port;
	}

	/**
	 * Trusts the given CA certificate for https connections.
	 */
	public static boolean setCertificate(InputStream crt, HostnameVerifier verifier) {
		// Makes the given CA the only trust anchor for every later HttpsURLConnection in the
		// process, because the default socket factory is replaced. It returns false when the
		// stream is null or reports no available bytes, and also when any listed exception is
		// thrown. In those cases the previous defaults stay in place. The stream is read but not
		// closed here.
		SSLContext sc;
		try {
			if (crt == null || crt.available() <= 0) {
				return false;
			}
			sc = SSLContext.getInstance("TLS");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// A KeyStore must be loaded before entries can be set. Loading from null creates an
			// empty store, which then holds only the "ca" entry.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", CertificateFactory.getInstance("X.509").generateCertificate(crt));
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			sc.init(null, trustManagerFactory.getTrustManagers(), null);
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			// A null verifier falls back to the platform verifier captured at class load, not to
			// whatever default was last installed.
			HostnameVerifier hostnameVerifier = (verifier != null) ? verifier : platformHostnameVerifier;
			HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
			sslReady = true;
			return true;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		return false;
	}

	// Initialising the factory with a null KeyStore gives JSSE's platform default trust managers.
	// This installs a default-trust SSL context with an explicit SecureRandom as the process-wide
	// HttpsURLConnection factory, and sets the verifier the same way setCertificate does.
	public static boolean trustAllCertificates(HostnameVerifier verifier) {
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			sc.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HostnameVerifier hostnameVerifier = (verifier != null) ? verifier : platformHostnameVerifier;
			HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
			sslReady = true;
			return true;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		} catch (KeyManagementException e) {
			e.printStackTrace();
			return false;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return false;
		}
	}

	// A local-only session gets what 4 at once and nothing is sent. Otherwise the search
	// parameters are queued as request 272. sendRequestIndexed uses the same guard and adds a
	// level.
	public void sendRequest(int type, String key, int[] group, Handler handler, String... params) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setSearchParams(type, key, group, params);
			requestBuilder.execute(272, handler);
		}
	}

	public void requestUserConfig(Handler handler) {
		new RequestBuilder(this).requestUserConfig(handler);
	}

	public void bindP2pDevices(P2pConnectInfo[] connectInfos) {
		RequestBuilder.setP2pConnectInfos(connectInfos);
	}

	// Reads the server record that saveServerInfo and saveLoginServer write under the "loginInfo"
	// key.
	public ResponseServer getLoginServer() {
		return ServerCache.getServer(context, "loginInfo");
	}

	public void sendRequestIndexed(int type, String devid, int[] group, int level, Handler handler, String... params) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setIndexedSearchParams(type, devid, group, level, params);
			requestBuilder.execute(272, handler);
		}
	}

	public void requestServerList(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(101, handler);
	}

	// Resets RequestBuilder.serverUrl and asks for a server with request 100. The reply goes to a
	// Handler created on the calling thread, which needs a Looper. There are three outcomes: a
	// fresh server is saved and connected, a cached server is connected, or the LAN server is
	// used. The caller's handler gets 200 in all three.
	public void requestBestServer(final String user, final Handler handler) {
		RequestBuilder.serverUrl = "";
		requestServer(user, "", new Handler() {
			@Override
			public void handleMessage(Message msg) {
				final ResponseServer responseServer = (ResponseServer) msg.obj;
				// A reply with a body updates the UST statics and saves every address it carries.
				// The connect runs on the executor, and its handle is only logged.
				if (responseServer != null && responseServer.b != null) {
					ustHost = responseServer.b.ust_ip;
					ustPort = responseServer.b.ust_port;
					saveServerInfo(responseServer.b.auth_ip, responseServer.b.http_port, ustHost, ustPort, responseServer.b.open_ip, responseServer.b.open_port, responseServer.b.pay_ip, responseServer.b.pay_port, false);
					if (enabled) {
						executor.execute(new Runnable() {
							@Override
							public void run() {
								long uid = startServerConnect(responseServer);
								Logger.i("getCurrentBestServer", "获取到新的UST服务器：" + responseServer.b.ust_ip + ",启动客户端：" + uid);
								handler.sendMessage(Message.obtain(handler, 200, responseServer));
							}
						});
					} else {
						handler.sendMessage(Message.obtain(handler, 200, responseServer));
					}
				} else {
					// A failed or empty reply falls back to the saved "loginInfo" server, if there
					// is one.
					final ResponseServer responseCacheServer = ServerCache.getServer(context, "loginInfo");
					if (responseCacheServer != null && responseCacheServer.b != null) {
						ustHost = responseCacheServer.b.ust_ip;
						ustPort = responseCacheServer.b.ust_port;
						executor.execute(new Runnable() {
							@Override
							public void run() {
								startServerConnect(responseCacheServer);
								handler.sendMessage(Message.obtain(handler, 200, responseCacheServer));
							}
						});
					} else {
						// With no usable server the port is reset to 8300 and the LAN host from
						// the app settings is used.
						ustPort = 8300;
						Logger.e("getCurrentBestServer", "获取到新的ust服务器失败,启动局域网连接，外网不可访问！！！");
						useLanServer(handler);
					}
				}
				super.handleMessage(msg);
			}
		});
	}

	public void requestDevNodes(Handler handler, int playerMode) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestDevNodes(handler, playerMode);
	}

	// Keeps the instance flag and RequestBuilder's static copy in step.
	public void setLocalMode(boolean localMode) {
		this.localMode = localMode;
		RequestBuilder.localMode = localMode;
	}

	// Issues request 100 from the builder's own state. requestServerByUser is the variant that
	// sets a user on the builder first.
	public void requestServer(String user, String sessionId, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(100, handler);
	}

	public UserInfo getUserInfo() {
		return UserInfo.getUserInfo(context);
	}

	public void setCallback(ClientCallback callback) {
		this.callback = callback;
	}

	// Idempotent. The context and cachePath are set first, and launchState becomes ready before
	// the lifecycle callbacks are registered. The application context must be an Application for
	// the cast to succeed.
	public void initSdk(Context context) {
		if (!initialized) {
			initPaths(context);
			Application application = (Application) context.getApplicationContext();
			launchState = STATE_READY;
			application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
			initialized = true;
		}
	}

	// Local mode only. It sets isSelectToPlay on every cached node whose id matches and clears it
	// on all others, then writes the list back. It returns false outside local mode, with no cache
	// path, or when the list is empty.
	public boolean selectDevice(String nodeId) {
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return false;
			}
			List<DevItemInfo> nodes = readLocalNodeList(cachePath);
			for (int i = 0; i < nodes.size(); i++) {
				DevItemInfo info = nodes.get(i);
				if (String.valueOf(info.node_id).equals(nodeId)) {
					info.isSelectToPlay = true;
				} else {
					info.isSelectToPlay = false;
				}
			}
			if (!nodes.isEmpty()) {
				return writeLocalDevices(cachePath, nodes);
			}
		}
		return false;
	}

	// Deprecated signed path. It needs a stored auto-login user, and without one the handler gets
	// no message. The signed text joins the access key, user name, terminal id, terminal key and
	// the current Unix seconds with CRLF. It is RSA-encrypted with key when key is given, and
	// passed to SignUtil.sign otherwise.
	@Deprecated
	public void requestModifyChannels(String[] ids, int size, int startNo, String key, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String fullName = userInfo.getFullName();
			try {
				String payLoad;
				// The last field is whole seconds, for example 1234567 for a clock of 1234567890
				// ms.
				String signId = accessKey + "\r\n" + fullName + "\r\n" + RequestBuilder.terminalId + "\r\n" + RequestBuilder.terminalKey + "\r\n" + System.currentTimeMillis() / 1000L;
				if (!TextUtils.isEmpty(key)) {
					payLoad = CryptoUtil.rsaEncrypt(signId, key);
				} else {
					payLoad = SignUtil.sign("GetCloudServiceDataRsaPublicKey", "", signId);
				}
				requestBuilder.setModifyChannelsParams(payLoad, ids, size, startNo);
				requestBuilder.executeSigned(20002, handler);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(INVALID_RESULT);
			}
		}
	}

	// Single-channel form of requestModifyChannels, with the same signing rules, sent as request
	// 20001.
	@Deprecated
	public void requestModifyChannel(String id, int size, int startNo, String key, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String fullName = userInfo.getFullName();
			try {
				String payLoad;
				String signId = accessKey + "\r\n" + fullName + "\r\n" + RequestBuilder.terminalId + "\r\n" + RequestBuilder.terminalKey + "\r\n" + System.currentTimeMillis() / 1000L;
				if (!TextUtils.isEmpty(key)) {
					payLoad = CryptoUtil.rsaEncrypt(signId, key);
				} else {
					payLoad = SignUtil.sign("GetCloudServiceDataRsaPublicKey", "", signId);
				}
				requestBuilder.setModifyChannelParams(payLoad, id, size, startNo);
				requestBuilder.executeSigned(20001, handler);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(INVALID_RESULT);
			}
		}
	}

	public boolean isLocalMode() {
		return localMode;
	}

	public void setLanguage(String langCode) {
		RequestBuilder.setLanguage(langCode);
	}

	// Logs in with a verification code and an empty password. devListPath is joined without
	// separators, so host "h" and user "u" give "//data//data//<package>//devlisthu.data".
	public void loginWithCode(String areaCode, String user, String verifyCode, int loginType, Handler handler) {
		checkInit();
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.login(false, areaCode, user, "", verifyCode, loginType, handler);
		devListPath = "//data//data//" + context.getPackageName() + "//devlist" + host + user + ".data";
	}

	public void setDeviceRoot(String rootId) {
		deviceRoot = rootId;
	}

	// Uses request 164, the same code as writeUserInfoAsync; only the parameter setter differs.
	public void clearUserByDeviceId(String type, String uid, String pk, String hardId, String rsaKey, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setClearUserParams(type, uid, pk, hardId, rsaKey);
		requestBuilder.execute(164, handler);
	}

	// In local mode without offlineMode, no server is contacted. An auto UserInfo keyed
	// "host-port-clientKey" is stored, for example "h-8888-k", and loggedIn is set. The handler
	// then gets 200 with isLocalLogin set.
	public void login(String areaCode, String user, String password, Handler handler) {
		checkInit();
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			String loginId = host + "-" + port + "-" + clientKey;
			UserInfo userInfo = new UserInfo("", "", "", "", appId, true, true, "", loginId);
			UserInfo.setUserInfo(context, userInfo);
			loggedIn = true;
			ResponseCommon responseCommon = new ResponseCommon();
			responseCommon.h = new Header();
			responseCommon.isLocalLogin = true;
			responseCommon.h.e = 200;
			handler.sendMessage(Message.obtain(handler, 200, responseCommon));
		} else {
			// Reached only when localMode is false or offlineMode is true. An offline local login
			// still goes to the builder, with localMode passed as true.
			requestBuilder.login(localMode, areaCode, user, password, "", 0, handler);
			devListPath = "//data//data//" + context.getPackageName() + "//devlist" + host + user + ".data";
		}
	}

	// Shorthand for addDeviceNodeFull with no connect type and no vendor id.
	public void addDeviceNode(int parentNodeId, int nodeType, String nodeName, int nodeOrder, int hubId, int stream, Handler handler) {
		addDeviceNodeFull(parentNodeId, nodeType, nodeName, nodeOrder, hubId, null, null, stream, handler);
	}

	// The client id is stored as the node name, with extraInfo attached, through the same add-node
	// request 279.
	public void registerPushClient(int parentNodeId, int nodeType, String clientId, int nodeOrder, int hubId, String extraInfo, int stream, Handler handler) {
		addDeviceNodeWithName(parentNodeId, nodeType, clientId, nodeOrder, hubId, null, null, extraInfo, stream, handler);
	}

	public void writeUserInfoAsync(String accessKey, String userName, String regionCode, String phoneNumber, String token, String tokenInfo, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setUserInfoParams(accessKey, userName, regionCode, phoneNumber, token, tokenInfo);
		requestBuilder.execute(164, handler);
	}

	public void requestNodeRefresh(String user, String sessionId, int actionType, String nodeId, Handler handler) {
		checkInit();
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestNodeRefresh(user, sessionId, actionType, nodeId, handler);
	}

	// A local logout clears local data through logoutLocal, replies 200 itself and leaves local
	// mode. A server logout sends request 203 with the given type.
	public void logout(int type, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			requestBuilder.logoutLocal(null, handler, true);
			ResponseCommon responseCommon = new ResponseCommon();
			responseCommon.h = new Header();
			responseCommon.h.e = 200;
			handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			localMode = false;
			return;
		}
		requestBuilder.setLogoutParams(type);
		requestBuilder.execute(203, handler);
	}

	// Adding nodes is refused in local mode. The handler gets what 4 with a header code of 4, and
	// no request is built.
	public void addDeviceNodeFull(int parentNodeId, int nodeType, String nodeName, int nodeOrder, int hubId, String connectType, String vendorId, int stream, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			ResponseCommon responseCommon = new ResponseCommon();
			responseCommon.h = new Header();
			responseCommon.h.e = 4;
			handler.sendMessage(Message.obtain(handler, 4, responseCommon));
		} else {
			requestBuilder.setAddNodeParams(parentNodeId, nodeType, nodeName, nodeOrder, hubId, connectType, vendorId, null, stream);
			requestBuilder.execute(279, handler);
		}
	}

	// Event query 262 with only the last-time argument set. The other query methods fill different
	// slots of the same setter.
	public void requestAlarmList(String lastTime, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setEventQueryParams(lastTime, null, null, null, null, null, null);
			requestBuilder.execute(262, handler);
		}
	}

	// Writes the "alarm_time" config through request 261. Unlike the clear and text forms, it has
	// no local-mode guard.
	public void requestAlarmTime(int seconds, int hour, String userInfo, String nodeIds, int[] roles, String parentIds, String sourceIds, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setSystemConfigParams(seconds, hour, "alarm_time", userInfo, nodeIds, roles, parentIds, sourceIds);
		requestBuilder.execute(261, handler);
	}

	public void requestAlarmTimeWithList(int seconds, int hour, String userInfo, String[] nodeIds, int[] roles, String parentIds, String sourceIds, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setSystemConfigListParams(seconds, hour, "alarm_time", userInfo, nodeIds, roles, parentIds, sourceIds);
		requestBuilder.execute(261, handler);
	}

	// Sends zero seconds and hours with every filter null, through the same "alarm_time" config
	// request.
	public void requestAlarmClear(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setSystemConfigParams(0, 0, "alarm_time", null, null, null, null, null);
			requestBuilder.execute(261, handler);
		}
	}

	public void requestAlarmTimeText(String parentIds, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setSystemConfigParams(0, 0, "alarm_time", null, parentIds, null, null, null);
			requestBuilder.execute(261, handler);
		}
	}

	public void requestAlarmListBySource(String[] sourceIds, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setEventQueryParams(null, sourceIds, null, null, null, null, null);
			requestBuilder.execute(262, handler);
		}
	}

	// Reuses the event query 262 with node tags in the first slot and the server, type, level and
	// child filters after it.
	public void requestNodeSearch(String nodeTags, String serverTags, String nodeTypes, int[] levels, String childConnectTag, String childSources, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setEventQueryParams(nodeTags, null, serverTags, nodeTypes, levels, childConnectTag, childSources);
			requestBuilder.execute(262, handler);
		}
	}

	// Request 216 with no local-mode guard.
	public void deleteAccount(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(216, handler);
	}

	public void requestSetRoom(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(403, handler);
	}

	public void requestSceneStatus(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(404, handler);
	}

	public void addDeviceNodeWithName(int parentNodeId, int nodeType, final String nodeName, int nodeOrder, int hubId, final String connectType, final String vendorId, final String extraInfo, int stream, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			ResponseCommon responseCommon = new ResponseCommon();
			responseCommon.h = new Header();
			responseCommon.h.e = 4;
			handler.sendMessage(Message.obtain(handler, 4, responseCommon));
		} else {
			requestBuilder.setAddNodeParams(parentNodeId, nodeType, nodeName, nodeOrder, hubId, connectType, vendorId, extraInfo, stream);
			requestBuilder.execute(279, handler);
		}
	}

	// In local mode it removes each listed node plus its direct children; grandchildren stay
	// unless listed too. Direct children are always unbound, but a listed node only when it is a
	// device. Unbinding goes through bindP2pDevices and a type 2 sendRequest. With offlineMode
	// false, that sendRequest sends nothing and only posts what 4 to its throwaway Handler. The
	// handler gets 200 in both write outcomes, with a response object only when the write
	// succeeded.
	public void deleteNodesByIds(String[] nodes, int childNodes, int synchronizeRemote, int type, String tag, String extra, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				// what -102 means the cache path is empty, so initSdk has not set it.
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			List<DevItemInfo> removeNodes = new ArrayList<>();
			List<DevItemInfo> p2pNodes = new ArrayList<>();
			List<String> ids = Arrays.asList(nodes);
			for (int i = 0; i < nodeInfos.size(); i++) {
				final DevItemInfo info = nodeInfos.get(i);
				if (ids.contains(String.valueOf(info.node_id))) {
					removeNodes.add(info);
					if (info.node_type == DeviceTypes.DEVICE) {
						p2pNodes.add(info);
					}
				} else if (ids.contains(String.valueOf(info.parent_node_id))) {
					removeNodes.add(info);
					p2pNodes.add(info);
				}
			}
			// The empty group passed to the type 2 request. The devices to unbind travel through
			// bindP2pDevices instead.
			int[] devId = {};
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[p2pNodes.size()];
			for (int i = 0; i < connectInfos.length; i++) {
				DevItemInfo info = p2pNodes.get(i);
				P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
				p2pConnectInfo.umid = info.umid;
				p2pConnectInfo.user = info.dev_user;
				p2pConnectInfo.passwd = info.dev_passaword;
				p2pConnectInfo.dev_name = info.node_name;
				p2pConnectInfo.dev_id = info.dev_id;
				p2pConnectInfo.channel = info.dev_ch_no;
				connectInfos[i] = p2pConnectInfo;
			}
			bindP2pDevices(connectInfos);
			// The throwaway Handler is created on the calling thread, which must have a Looper.
			sendRequest(2, "", devId, new Handler(), "");
			nodeInfos.removeAll(removeNodes);
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setDeleteNodesOptions(nodes, childNodes, synchronizeRemote, type, tag, extra);
			requestBuilder.execute(233, handler);
		}
	}

	/**
	 * In local mode this writes the order to the cached node nodeId.
	 */
	public void setNodeOrder(String nodeId, int nodeOrder, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			for (int i = 0; i < nodeInfos.size(); i++) {
				DevItemInfo info = nodeInfos.get(i);
				if (String.valueOf(info.node_id).equals(nodeId)) {
					info.node_order = nodeOrder;
				}
			}
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setNodeOrderParams(nodeId, nodeOrder);
			// Server path: request 2301 with the id and order.
			requestBuilder.execute(2301, handler);
		}
	}

	// Argument order differs from the builder's: the command order moves to third place.
	public void requestSetNode(int cmdOrder, String nodeIds, String cmdParams, String userId, int time, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestSetNode(nodeIds, cmdParams, cmdOrder, userId, time, handler);
	}

	public void requestAllNodes(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setEventQueryParams(null, null, null, null, null, null, null);
			requestBuilder.execute(262, handler);
		}
	}

	// In local mode it changes a device's channel count in place. It answers -103 when the id is
	// missing or the node is not a device. A count equal to the current one only logs a warning,
	// and the list is still rewritten.
	public void modifyDevNum(String nodeId, String username, int videoChNum, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			DevItemInfo devItemInfo = null;
			int parentIndex = 0;
			for (int i = 0; i < nodeInfos.size(); i++) {
				DevItemInfo info = nodeInfos.get(i);
				if (String.valueOf(info.node_id).equals(nodeId)) {
					devItemInfo = info;
					parentIndex = i;
					break;
				}
			}
			if (devItemInfo == null) {
				handler.sendEmptyMessage(-103);
				return;
			}
			if (devItemInfo.node_type != DeviceTypes.DEVICE) {
				Logger.e("modifyDevNum", "修改的不是设备节点");
				handler.sendEmptyMessage(-103);
				return;
			}
			if (devItemInfo.dev_ch_num == videoChNum) {
				Logger.w("modifyDevNum", "设备通道数已经是" + videoChNum);
			}
			int oldVideoChannel = devItemInfo.dev_ch_num;
			// Shrinking removes the children whose channel number is at or above the new count.
			// For example, going from 4 to 2 removes channels 2 and 3.
			if (oldVideoChannel > videoChNum) {
				List<DevItemInfo> removeInfos = new ArrayList<>();
				for (int i = 0; i < nodeInfos.size(); i++) {
					DevItemInfo info = nodeInfos.get(i);
					if (String.valueOf(info.parent_node_id).equals(nodeId) && info.dev_ch_no >= videoChNum) {
						removeInfos.add(info);
					}
				}
				nodeInfos.removeAll(removeInfos);
			} else if (oldVideoChannel < videoChNum) {
				List<DevItemInfo> addInfos = new ArrayList<>();
				int videoTemp = devItemInfo.dev_ch_num;
				while (videoTemp < videoChNum) {
					// The parent's connection string is parsed again on each iteration to copy its
					// port, credentials and stream number into the new channel.
					ConnectInfo oldConnetInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					final DevItemInfo newChannelInfo = DevItemFactory.create(devItemInfo.node_name + " " + String.valueOf(videoTemp + 1),
							devItemInfo.node_id, 2, devItemInfo.conn_mode, devItemInfo.vendor_id, "0", devItemInfo.umid,
							devItemInfo.ip, oldConnetInfo.DevPort, oldConnetInfo.DevUserName, oldConnetInfo.DevUserPwd, videoTemp, videoTemp,
							oldConnetInfo.DevStreamNo, devItemInfo.dev_type, null, devItemInfo.custom_param);
					newChannelInfo.dev_id = computeDevId(String.valueOf(newChannelInfo.node_id), devItemInfo.umid, videoTemp);
					addInfos.add(newChannelInfo);
					videoTemp++;
				}
				nodeInfos.addAll(parentIndex + devItemInfo.dev_ch_num + 1, addInfos);
			}
			// The count is updated only after the list edits, because the insert index above uses
			// the old count.
			devItemInfo.dev_ch_num = videoChNum;
			// Any node left with an empty or "0" id gets the clock value modulo Integer.MAX_VALUE
			// plus its list index. Two such nodes in one pass therefore differ by their index.
			for (int i = 0; i < nodeInfos.size(); i++) {
				DevItemInfo info = nodeInfos.get(i);
				if (TextUtils.isEmpty(info.node_id) || info.node_id.equals("0")) {
					String nodeID = "" + ((int) (System.currentTimeMillis() % Integer.MAX_VALUE) + i);
					info.node_id = nodeID;
				}
			}
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setDevChannelParams(nodeId, username, videoChNum);
			// Server path: request 238 with the node id, user name and count.
			requestBuilder.execute(238, handler);
		}
	}

	/**
	 * @param chnlType 1 renames all channel nodes after the device name
	 */
	public void modifyDevInfo(String nodeId, String nodeName, int nodeOrder, int devType, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int streamId, String extraInfo, int chnlType, Handler handler) {
		// In local mode, the matching node gets the new name, credentials and a connection string
		// whose two channel fields are both chNum. Its children get the new credentials but keep
		// their own channel number, parsed from their old connection string. nodeOrder, devType
		// and extraInfo are used only by the server request 234.
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			for (int i = 0; i < nodeInfos.size(); i++) {
				DevItemInfo info = nodeInfos.get(i);
				if (String.valueOf(info.node_id).equals(nodeId)) {
					info.node_name = nodeName;
					info.dev_user = user;
					info.dev_passaword = pwd;
					info.conn_params = DevItemInfo.toConnectParams(vendorId, umid, ip, port, user, pwd, chNum, chNum, streamId);
				} else if (String.valueOf(info.parent_node_id).equals(nodeId)) {
					if (chnlType == 1)
						info.node_name = nodeName + " " + (info.dev_ch_no + 1);
					int oldChanel = ConnectInfo.changetoConnectInfo(info.conn_params).DevChNo;
					info.dev_user = user;
					info.dev_passaword = pwd;
					info.conn_params = DevItemInfo.toConnectParams(vendorId, umid, ip, port, user, pwd, oldChanel, oldChanel, streamId);
				}
			}
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setModifyDevParams(nodeId, nodeName, nodeOrder, devType, vendorId, umid, ip, port, user, pwd, chNum, streamId, extraInfo, chnlType);
			requestBuilder.execute(234, handler);
		}
	}

	// Runs on the executor. An empty ustHost means the LAN server is used. The handler gets 200
	// with a null object whatever the connect returned.
	public void connectUstServer(final Handler handler) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(ustHost)) {
					connectLanServer();
				} else {
					connectToServer(ustHost, ustPort);
				}
				handler.sendMessage(Message.obtain(handler, 200, null));
			}
		});
	}

	// In a local-only session it answers with what 4. Otherwise it passes the server ids to the
	// builder.
	public void appointServer(Handler handler, List<Integer> serverIds) {
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			RequestBuilder requestBuilder = new RequestBuilder(this);
			requestBuilder.appointServer(handler, serverIds);
		}
	}

	// The three password methods all use request 210 and differ only in which parameter setter
	// fills the builder.
	public void changePassword(String oldPassword, String password, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setChangePasswordParams(oldPassword, password);
		requestBuilder.execute(210, handler);
	}

	public void changePasswordWithKey(String oldPassword, String password, String key, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setChangePasswordKeyParams(oldPassword, password, key);
		requestBuilder.execute(210, handler);
	}

	public void resetPassword(String account, String oldPassword, String verifyCode, String password, int type, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setResetPasswordParams(account, oldPassword, verifyCode, password, type);
		requestBuilder.execute(210, handler);
	}

	// Same request 100 as requestServer, but with the user set on the builder first.
	public void requestServerByUser(String user, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setServerUser(user);
		requestBuilder.execute(100, handler);
	}

	/**
	 * Connects to the LAN placeholder server (the setting KEY_LAN_HOST).
	 */
	public void useLanServer(final Handler handler) {
		// Queued on the executor so the LAN connect runs off the calling thread. The handler gets
		// 200 with a null object afterwards.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				connectLanServer();
				handler.sendMessage(Message.obtain(handler, 200, null));
			}
		});
	}

	// Runs on the calling thread and may block inside the synchronized connectTo. The host and
	// port are read from the app settings on every call.
	public void connectLanServer() {
		connectToServer(lanHost(), SpUtil.getInt(context, KEY_LAN_PORT, 8300));
	}

	// The same lookup is used inside connectTo to tell LAN targets apart.
	private String lanHost() {
		return SpUtil.getString(context, KEY_LAN_HOST, "1.1.1.1");
	}

	// The local branch matches deleteNodesByIds for a single id. On the server path, childNodes 1
	// selects NodeType.PARENT and any other value selects NodeType.CHILD.
	public void deleteNode(String deviceId, int childNodes, int synchronizeRemote, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			List<DevItemInfo> removeNodes = new ArrayList<>();
			List<DevItemInfo> p2pNodes = new ArrayList<>();
			for (int i = 0; i < nodeInfos.size(); i++) {
				final DevItemInfo info = nodeInfos.get(i);
				if (String.valueOf(info.node_id).equals(deviceId)) {
					removeNodes.add(info);
					if (info.node_type == DeviceTypes.DEVICE) {
						p2pNodes.add(info);
					}
				} else if (String.valueOf(info.parent_node_id).equals(deviceId)) {
					removeNodes.add(info);
					p2pNodes.add(info);
				}
			}
			int[] devId = {};
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[p2pNodes.size()];
			for (int i = 0; i < connectInfos.length; i++) {
				DevItemInfo info = p2pNodes.get(i);
				P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
				p2pConnectInfo.umid = info.umid;
				p2pConnectInfo.user = info.dev_user;
				p2pConnectInfo.passwd = info.dev_passaword;
				p2pConnectInfo.dev_name = info.node_name;
				p2pConnectInfo.dev_id = info.dev_id;
				p2pConnectInfo.channel = info.dev_ch_no;
				connectInfos[i] = p2pConnectInfo;
			}
			bindP2pDevices(connectInfos);
			sendRequest(2, "", devId, new Handler(), "");
			nodeInfos.removeAll(removeNodes);
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setDeleteNodeParams(deviceId, childNodes, synchronizeRemote, childNodes == 1 ? NodeType.PARENT : NodeType.CHILD);
			requestBuilder.execute(233, handler);
		}
	}

	// Same local removal as deleteNode. On the server path, the caller's type, tag and extra go to
	// setDeleteNodeOptions unchanged.
	public void deleteNodeWithOptions(String deviceId, int childNodes, int synchronizeRemote, int type, String tag, String extra, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			List<DevItemInfo> removeNodes = new ArrayList<>();
			List<DevItemInfo> p2pNodes = new ArrayList<>();
			for (int i = 0; i < nodeInfos.size(); i++) {
				final DevItemInfo info = nodeInfos.get(i);
				if (String.valueOf(info.node_id).equals(deviceId)) {
					removeNodes.add(info);
					if (info.node_type == DeviceTypes.DEVICE) {
						p2pNodes.add(info);
					}
				} else if (String.valueOf(info.parent_node_id).equals(deviceId)) {
					removeNodes.add(info);
					p2pNodes.add(info);
				}
			}
			int[] devId = {};
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[p2pNodes.size()];
			for (int i = 0; i < connectInfos.length; i++) {
				DevItemInfo info = p2pNodes.get(i);
				P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
				p2pConnectInfo.umid = info.umid;
				p2pConnectInfo.user = info.dev_user;
				p2pConnectInfo.passwd = info.dev_passaword;
				p2pConnectInfo.dev_name = info.node_name;
				p2pConnectInfo.dev_id = info.dev_id;
				p2pConnectInfo.channel = info.dev_ch_no;
				connectInfos[i] = p2pConnectInfo;
			}
			bindP2pDevices(connectInfos);
			sendRequest(2, "", devId, new Handler(), "");
			nodeInfos.removeAll(removeNodes);
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setDeleteNodeOptions(deviceId, childNodes, synchronizeRemote, type, tag, extra);
			requestBuilder.execute(233, handler);
		}
	}

	// Array form of deleteNode. Its server path maps childNodes to the node type the same way
	// deleteNode does.
	public void deleteNodes(String[] nodes, int childNodes, int synchronizeRemote, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			List<DevItemInfo> removeNodes = new ArrayList<>();
			List<DevItemInfo> p2pNodes = new ArrayList<>();
			List<String> ids = Arrays.asList(nodes);
			for (int i = 0; i < nodeInfos.size(); i++) {
				final DevItemInfo info = nodeInfos.get(i);
				if (ids.contains(String.valueOf(info.node_id))) {
					removeNodes.add(info);
					if (info.node_type == DeviceTypes.DEVICE) {
						p2pNodes.add(info);
					}
				} else if (ids.contains(String.valueOf(info.parent_node_id))) {
					removeNodes.add(info);
					p2pNodes.add(info);
				}
			}
			int[] devId = {};
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[p2pNodes.size()];
			for (int i = 0; i < connectInfos.length; i++) {
				DevItemInfo info = p2pNodes.get(i);
				P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
				p2pConnectInfo.umid = info.umid;
				p2pConnectInfo.user = info.dev_user;
				p2pConnectInfo.passwd = info.dev_passaword;
				p2pConnectInfo.dev_name = info.node_name;
				p2pConnectInfo.dev_id = info.dev_id;
				p2pConnectInfo.channel = info.dev_ch_no;
				connectInfos[i] = p2pConnectInfo;
			}
			bindP2pDevices(connectInfos);
			sendRequest(2, "", devId, new Handler(), "");
			nodeInfos.removeAll(removeNodes);
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseCommon responseCommon = new ResponseCommon();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setDeleteNodesParams(nodes, childNodes, synchronizeRemote, childNodes == 1 ? NodeType.PARENT : NodeType.CHILD);
			requestBuilder.execute(233, handler);
		}
	}

	/**
	 * Starts a connect thread for the first p2p devices and root channels (at most 10).
	 */
	public void buildNodeConnections(List<DevItemInfo> p2pNodes, int autoPollingCnt) {
		// Sized before the null check, so autoPollingCnt must be usable as an array length even
		// when the list is null.
		String[] connectList = new String[autoPollingCnt];

		if (p2pNodes == null) {
			return;
		}

		int index = 0;
		for (int i = 0; i < p2pNodes.size(); i++) {
			DevItemInfo devItemInfo = p2pNodes.get(i);
			// Only conn_mode 2 nodes are collected: devices, plus type 2 channels whose parent id
			// is empty or "0". Collection follows list order until autoPollingCnt entries are
			// filled.
			if (devItemInfo.conn_mode == 2) {
				if (devItemInfo.node_type == DeviceTypes.DEVICE) {
					connectList[index] = devItemInfo.conn_params;
					// Stopping after the last slot is filled keeps index inside the array.
					if (index == autoPollingCnt - 1) {
						break;
					}
					index++;
				} else if (devItemInfo.node_type == 2) {
					if (TextUtils.isEmpty(devItemInfo.parent_node_id) || devItemInfo.parent_node_id.equals("0")) {
						connectList[index] = devItemInfo.conn_params;
						if (index == autoPollingCnt - 1) {
							break;
						}
						index++;
					}
				}
			}
		}

		// Example: with autoPollingCnt 12 and 12 matches, all 12 are collected but threads start
		// only for slots 0 to 9.
		for (int i = 0; i < autoPollingCnt; i++) {
			if (!TextUtils.isEmpty(connectList[i]) && i < 10) {
				ServerConnectThread thread = new ServerConnectThread(connectList[i]);
				thread.start();
			}
		}
	}

	// Deprecated signed node edit. It uses the same auto-login and signing rules as
	// requestModifyChannels and is sent as request 20003.
	@Deprecated
	public void requestModifyNode(int nodeId, String nodeName, String deviceIP, String devPort, int authenCode, int nodeOrder, int networkType, String key, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		UserInfo userInfo = UserInfo.getUserInfo(context);
		if (userInfo != null && userInfo.isAuto()) {
			String userName = userInfo.getFullName();
			try {
				String payLoad;
				String signId = accessKey + "\r\n" + userName + "\r\n" + RequestBuilder.terminalId + "\r\n" + RequestBuilder.terminalKey + "\r\n" + System.currentTimeMillis() / 1000L;
				if (!TextUtils.isEmpty(key)) {
					payLoad = CryptoUtil.rsaEncrypt(signId, key);
				} else {
					payLoad = SignUtil.sign("GetCloudServiceDataRsaPublicKey", "", signId);
				}
				requestBuilder.setModifyNodeParams(payLoad, nodeId, nodeName, authenCode, nodeOrder, deviceIP, devPort, networkType);
				requestBuilder.executeSigned(20003, handler);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(INVALID_RESULT);
			}
		}
	}

	// A stored local-mode user counts as a session when it is auto-login. Otherwise a non-empty
	// sessionId decides.
	public boolean hasSession() {
		UserInfo userInfo = getUserInfo();
		if (userInfo != null && userInfo.isLocalMode()) {
			return userInfo.isAuto();
		}
		return !TextUtils.isEmpty(sessionId);
	}

	// In local mode the parent and its channels are appended to the cached list with ids taken
	// from the clock. The server path sends request 232 with the filtered umid.
	public void addDevices(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int stream, int role, int auth, Handler handler) {
		// The length limit is checked on the raw umid, before filtering. A too-long name gets
		// -104.
		if (!TextUtils.isEmpty(umid) && umid.length() > maxNameLength) {
			handler.sendEmptyMessage(-104);
			Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		// The filtered umid is what gets stored and sent. The raw value was only length-checked.
		String newFilterName = StringUtil.filter(umid);
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			// Null or empty ip and umid are stored as "" so the list never holds nulls for them.
			ip = TextUtils.isEmpty(ip) ? "" : ip;
			newFilterName = TextUtils.isEmpty(newFilterName) ? "" : newFilterName;
			// Ids are this clock value plus the list size at the moment each node is created, so
			// they are consecutive. Example: 3 cached nodes and a clock value of 1000 give parent
			// "1003", and with chNum 2 the children "1004" and "1005".
			int dwNodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			// Devices are tagged NodeType.PARENT and other node types NodeType.CHILD.
			DevItemInfo parentInfo = DevItemFactory.create(name, parentId, nodeType, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, chNum, chNo, stream, nodeType == DeviceTypes.DEVICE ? NodeType.PARENT : NodeType.CHILD, null, null);
			// Types 1 and 2 both get a dev_id built from their node id, umid and chNum. Other node
			// types get none.
			if (nodeType == DeviceTypes.DEVICE) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			} else if (nodeType == 2) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			}
			nodeInfos.add(parentInfo);
			// For nodeType 1, chNum is used as the channel count. chNum 3 adds children "name
			// 1" to "name 3" with channel numbers 0 to 2.
			if (nodeType == DeviceTypes.DEVICE) {
				for (int j = 0; j < chNum; j++) {
					String nodeName = name + " " + String.valueOf(j + 1);
					DevItemInfo devItemInfo = DevItemFactory.create(nodeName, parentInfo.node_id, 2, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, j, j, stream, NodeType.CHILD, null, null);
					devItemInfo.dev_id = computeDevId(String.valueOf(devItemInfo.node_id), newFilterName, j);
					nodeInfos.add(devItemInfo);
				}
			}

			// On success the reply carries the new parent's node id so the caller can address it.
			// A failed write gives a bare 200 with no object.
			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseAddNode responseCommon = new ResponseAddNode();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				responseCommon.b = new ResponseAddNodeBody();
				responseCommon.b.node_id = parentInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setAddDeviceParams(name, parentId, nodeType, connMode, vendorId, newFilterName, ip, port, user, pwd, chNum, chNo, stream, nodeType == DeviceTypes.DEVICE ? NodeType.PARENT : NodeType.CHILD, null, role, auth);
			requestBuilder.execute(232, handler);
		}
	}

	// Same as addDevices, but userName is passed as the last factory argument to every node and to
	// the tagged server setter.
	public void addDevicesWithParam(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int stream, int role, int auth, String userName, Handler handler) {
		if (!TextUtils.isEmpty(umid) && umid.length() > maxNameLength) {
			handler.sendEmptyMessage(-104);
			Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		String newFilterName = StringUtil.filter(umid);
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			ip = TextUtils.isEmpty(ip) ? "" : ip;
			newFilterName = TextUtils.isEmpty(newFilterName) ? "" : newFilterName;
			int dwNodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo parentInfo = DevItemFactory.create(name, parentId, nodeType, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, chNum, chNo, stream, nodeType == DeviceTypes.DEVICE ? NodeType.PARENT : NodeType.CHILD, null, userName);
			if (nodeType == DeviceTypes.DEVICE) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			} else if (nodeType == 2) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			}
			nodeInfos.add(parentInfo);
			// For nodeType 1, chNum is again the number of child channels created.
			if (nodeType == DeviceTypes.DEVICE) {
				for (int j = 0; j < chNum; j++) {
					String nodeName = name + " " + String.valueOf(j + 1);
					DevItemInfo devItemInfo = DevItemFactory.create(nodeName, parentInfo.node_id, 2, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, j, j, stream, NodeType.CHILD, null, userName);
					devItemInfo.dev_id = computeDevId(String.valueOf(devItemInfo.node_id), newFilterName, j);
					nodeInfos.add(devItemInfo);
				}
			}

			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseAddNode responseCommon = new ResponseAddNode();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				responseCommon.b = new ResponseAddNodeBody();
				responseCommon.b.node_id = parentInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setAddDeviceTagParams(name, parentId, nodeType, connMode, vendorId, newFilterName, ip, port, user, pwd, chNum, chNo, stream, nodeType == DeviceTypes.DEVICE ? NodeType.PARENT : NodeType.CHILD, null, role, auth, userName);
			requestBuilder.execute(232, handler);
		}
	}

	// The parent takes the caller's devType and names list. Child names come from names when an
	// entry exists and is not empty. Named children are tagged NodeType.CHILD, while fallback
	// children get devType. names must be non-null whenever a device has channels.
	public void addDevicesWithNames(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int stream, int devType, List<String> names, int role, int auth, Handler handler) {
		if (!TextUtils.isEmpty(umid) && umid.length() > maxNameLength) {
			handler.sendEmptyMessage(-104);
			Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		String newFilterName = StringUtil.filter(umid);
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			ip = TextUtils.isEmpty(ip) ? "" : ip;
			newFilterName = TextUtils.isEmpty(newFilterName) ? "" : newFilterName;
			int dwNodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo parentInfo = DevItemFactory.create(name, parentId, nodeType, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, chNum, chNo, stream, devType, names, null);
			if (nodeType == DeviceTypes.DEVICE) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			} else if (nodeType == 2) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			}
			nodeInfos.add(parentInfo);
			if (nodeType == DeviceTypes.DEVICE) {
				for (int j = 0; j < chNum; j++) {
					DevItemInfo devItemInfo;
					// A non-empty entry of names is used for a channel. Otherwise the name
					// falls back to "name N" with N = j + 1. A names list shorter than chNum is
					// allowed.
					if (names.size() > j && !TextUtils.isEmpty(names.get(j))) {
						devItemInfo = DevItemFactory.create(names.get(j), parentInfo.node_id, 2, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, j, j, stream, NodeType.CHILD, null, null);
					} else {
						String nodeName = name + " " + String.valueOf(j + 1);
						devItemInfo = DevItemFactory.create(nodeName, parentInfo.node_id, 2, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, j, j, stream, devType, null, null);
					}
					devItemInfo.dev_id = computeDevId(String.valueOf(devItemInfo.node_id), newFilterName, j);
					nodeInfos.add(devItemInfo);
				}
			}

			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseAddNode responseCommon = new ResponseAddNode();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				responseCommon.b = new ResponseAddNodeBody();
				responseCommon.b.node_id = parentInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setAddDeviceParams(name, parentId, nodeType, connMode, vendorId, newFilterName, ip, port, user, pwd, chNum, chNo, stream, devType, names, role, auth);
			requestBuilder.execute(232, handler);
		}
	}

	// Combines addDevicesWithNames with addDevicesWithParam: per-channel names plus userName on
	// every node, sent through the tagged setter on the server path.
	public void addDevicesWithTag(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int stream, int devType, List<String> names, int role, int auth, String userName, Handler handler) {
		if (!TextUtils.isEmpty(umid) && umid.length() > maxNameLength) {
			handler.sendEmptyMessage(-104);
			Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		String newFilterName = StringUtil.filter(umid);
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (localMode) {
			if (TextUtils.isEmpty(cachePath)) {
				handler.sendEmptyMessage(-102);
				Logger.e(ERROR_TAG, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> nodeInfos = readLocalNodeList(cachePath);
			ip = TextUtils.isEmpty(ip) ? "" : ip;
			newFilterName = TextUtils.isEmpty(newFilterName) ? "" : newFilterName;
			int dwNodeId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			DevItemInfo parentInfo = DevItemFactory.create(name, parentId, nodeType, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, chNum, chNo, stream, devType, names, userName);
			if (nodeType == DeviceTypes.DEVICE) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			} else if (nodeType == 2) {
				parentInfo.dev_id = computeDevId(String.valueOf(parentInfo.node_id), newFilterName, chNum);
			}

			nodeInfos.add(parentInfo);

			if (nodeType == DeviceTypes.DEVICE) {
				for (int j = 0; j < chNum; j++) {
					DevItemInfo devItemInfo;
					if (names.size() > j && !TextUtils.isEmpty(names.get(j))) {
						devItemInfo = DevItemFactory.create(names.get(j), parentInfo.node_id, 2, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, j, j, stream, NodeType.CHILD, null, userName);
					} else {
						String nodeName = name + " " + String.valueOf(j + 1);
						devItemInfo = DevItemFactory.create(nodeName, parentInfo.node_id, 2, connMode, vendorId, "" + (nodeInfos.size() + dwNodeId), newFilterName, ip, port, user, pwd, j, j, stream, devType, null, userName);
					}
					devItemInfo.dev_id = computeDevId(String.valueOf(devItemInfo.node_id), newFilterName, j);
					nodeInfos.add(devItemInfo);
				}
			}

			if (writeLocalDevices(cachePath, nodeInfos)) {
				ResponseAddNode responseCommon = new ResponseAddNode();
				Header head = new Header();
				head.e = 200;
				responseCommon.h = head;
				responseCommon.b = new ResponseAddNodeBody();
				responseCommon.b.node_id = parentInfo.node_id;
				handler.sendMessage(Message.obtain(handler, 200, responseCommon));
			} else {
				handler.sendEmptyMessage(200);
			}
		} else {
			requestBuilder.setAddDeviceTagParams(name, parentId, nodeType, connMode, vendorId, newFilterName, ip, port, user, pwd, chNum, chNo, stream, devType, names, role, auth, userName);
			requestBuilder.execute(232, handler);
		}
	}

	// Alarm settings request 271 for one device, refused with what 4 in a local-only session.
	public void requestAlarmSettings(String devId, final Handler webHandler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			webHandler.sendEmptyMessage(4);
		} else {
			requestBuilder.setAlarmSettingsParams(devId);
			requestBuilder.execute(271, webHandler);
		}
	}

	public String[] getServerHostPort() {
		String[] data = new String[2];
		data[0] = ustHost;
		if (RequestBuilder.serverUrl.contains("ws://")) {
			int socketStart = RequestBuilder.serverUrl.indexOf("//");
			int SocketEnd = RequestBuilder.serverUrl.indexOf(":" + port);
			String shortName = RequestBuilder.serverUrl.substring(socketStart + 2, SocketEnd);
			data[1] = shortName;
		} else {
			data[1] = RequestBuilder.serverUrl;
		}
		return data;
	}

	// Reuses requestNodeAdd with the user, share tag, node id and member string in its first four
	// slots and empty strings in the rest.
	public void requestDeviceInfo(Handler handler, String userName, String shareTag, String nodeId, final String MemberString) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestNodeAdd(handler, userName, shareTag, nodeId, MemberString, "", "", "", "", "");
	}

	public void requestNodeAdd(Handler handler, final String clientType, final String localGroupId, final String devName, final String vndType, final String decNumber, final String servGroupId, final String servGroupPos, final String conUserId, final String conParam) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestNodeAdd(handler, clientType, localGroupId, devName, vndType, decNumber, servGroupId, servGroupPos, conUserId, conParam);
	}

	public void requestStatus(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(221, handler);
	}

	// Synchronized with connectTo and closeProtocol, so the native client cannot be destroyed
	// mid-call.
	public synchronized String getLogData(final int status) {
		if (protocol == null) {
			return "";
		}
		return protocol.CLTGetLogData(status);
	}

	// The access key, app id and the constant 3 are mixed into every id, so ids change if
	// setupHost is called with different keys.
	public String computeDevId(String nodeId, String umid, int channel) {
		return TokenUtil.makeDevId(accessKey, 3, appId, nodeId, umid, channel);
	}

	public void requestNodeOption(String tag, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestNodeOption(tag, handler);
	}

	public void requestDeviceFlags(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(215, handler);
	}

	public void requestFriendList(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(401, handler);
	}

	public void requestChannelList(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(402, handler);
	}

	public void requestNodeSetting(String key, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestNodeSetting(key, handler);
	}

	// Registered once by initSdk. It counts started activities and handles an activity created
	// while launchState is not ready.
	public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		private ActivityTracker tracker;

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// If there is no launch intent, the call below throws. The exception is caught, and
			// the activity is then marked ready.
			Intent lauchIntent = activity.getPackageManager()
					.getLaunchIntentForPackage(
							activity.getPackageName());
			// an activity other than the launcher one was recreated before the SDK was ready: restart from the launcher
			try {
				// Only a non-launcher activity is affected. Without a callback, the launcher is
				// started as a fresh cleared task; with one, onRestart is called instead. Either
				// way launchState stays unchanged.
				if (!lauchIntent.getComponent().getClassName().equals(activity.getClass().getName())) {
					if (launchState != STATE_READY) {
						if (callback == null) {
							lauchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(lauchIntent);
						} else {
							callback.onRestart();
						}
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			launchState = STATE_READY;
		}

		@Override
		public void onActivityStarted(Activity activity) {
			startCount++;
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			startCount--;
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity,
												Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};

	// Sets the static login delay before registering, so the delay also applies to later builder
	// requests.
	public void setDeviceDelay(String user, String password, String account, String areaCode, String origin, String verifyCode, int loginType, int delay, Handler handler) {
		RequestBuilder.loginDelay = delay;
		register(user, password, account, areaCode, origin, verifyCode, loginType, null, "", handler);
	}

	// The statics are set first for clients created later, and the live native client is updated
	// too when one exists.
	public void setDebugServers(boolean condition, String[] injection) {
		SLinkLibProtocol.debugEnabled = condition;
		SLinkLibProtocol.debugServers = injection;
		if (protocol != null) {
			protocol.setDebugServers(condition, injection);
		}
	}

	// Synchronized with connectTo. It returns -1 while no native client exists.
	public synchronized int getPlayState(int num) {
		if (protocol != null) {
			return protocol.getPlayState(num);
		}
		return -1;
	}

	public synchronized int getMediaInfo(boolean videodata, int index) {
		if (protocol != null) {
			return protocol.getMediaInfo(videodata, index);
		}
		return -1;
	}

	public void requestSmsCode(String phone, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setSmsParams(phone);
		requestBuilder.execute(230, handler);
	}

	// The user doubles as the account, with login type 4. registerBasic uses 0 and
	// registerWithCode uses 3.
	public void registerByPhoneOrEmail(String user, String password, String areaCode, String origin, String verifyCode, String pushId, Handler handler) {
		register(user, password, user, areaCode, origin, verifyCode, 4, pushId, "", handler);
	}

	public void registerBasic(String user, String password, String account, String areaCode, String origin, String verifyCode, Handler handler) {
		register(user, password, account, areaCode, origin, verifyCode, 0, null, "", handler);
	}

	// The static login type is written before validation, so a rejected call still changes it. An
	// empty user or password gets what 0 and nothing is sent.
	@Deprecated
	public void register(String user, String password, String account, String areaCode, String origin, String verifyCode, int loginType, String pushId, String fingerToken, Handler handler) {
		RequestBuilder.loginType = loginType;
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (TextUtils.isEmpty(user)) {
			Logger.e(ERROR_TAG, "用户名为空");
			handler.sendEmptyMessage(0);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Logger.e(ERROR_TAG, "密码为空");
			handler.sendEmptyMessage(0);
			return;
		}
		requestBuilder.register(user, password, account, areaCode, origin, verifyCode, pushId, fingerToken, handler);
	}

	// The header code is always 200, even when the file is missing or cannot be decrypted. nodes
	// may then be empty, or null if parsing yields null.
	public ResponseDevList readDevListResponse(String path) {
		ResponseDevList responseCommon = new ResponseDevList();
		Header head = new Header();
		head.e = 200;
		ResponseDevListBody responseNetMediaInfoBody = new ResponseDevListBody();
		responseNetMediaInfoBody.nodes = readLocalNodeList(path);
		responseCommon.b = responseNetMediaInfoBody;
		responseCommon.h = head;
		return responseCommon;
	}

	/**
	 * Migrates a legacy plain file into the encrypted store, then reads and decrypts the cached node list.
	 */
	private List<DevItemInfo> readLocalNodeList(String filePath) {
		// A plain file at filePath is first moved into ServerCache under the same path key. It is
		// encrypted when possible and stored raw if encryption throws, and the file is deleted
		// even when it was empty. A stored value that starts with "[" and ends with "]" is taken
		// as plain JSON; anything else is decrypted, and a failed decrypt becomes "[]".
		checkInit();
		try {
			File file = new File(filePath);
			if (file.exists()) {
				String unCryptoLocalInfo = DevItemFactory.readFile(filePath);
				if (!TextUtils.isEmpty(unCryptoLocalInfo)) {
					Logger.i("local", "读取到之前设备列表，转存中");
					try {
						Logger.i("local", "存在文件数据，转写加密数据");
						ServerCache.writeString(context, filePath, CryptoUtil.encrypt(unCryptoLocalInfo));
					} catch (Exception e) {
						Logger.i("local", "存在文件数据，转写失败写入原始数据");
						ServerCache.writeString(context, filePath, unCryptoLocalInfo);
					}
				}
				file.delete();
			} else {
				Logger.i("local", "未采用本地文件保存，文件查找失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String localNodeList = ServerCache.readString(context, filePath, "[]");
		if (!(localNodeList.startsWith("[") && localNodeList.endsWith("]"))) {
			try {
				Logger.i("local", "读取加密数据，开始解密");
				localNodeList = CryptoUtil.decrypt(localNodeList);
			} catch (Exception e) {
				Logger.i("local", "解密失败，数据置空");
				localNodeList = "[]";
				e.printStackTrace();
			}
		} else {
			Logger.i("local", "读取未加密数据，使用原始数据");
		}

		List<DevItemInfo> nodelist = new ArrayList<>();
		if (!TextUtils.isEmpty(localNodeList)) {
			// The parse result is returned as is, so callers may get null when the parse yields
			// null.
			nodelist = JSON.parseArray(localNodeList, DevItemInfo.class);
			if (nodelist != null) {
				Logger.d("DevItemInfo", "DevItemInfo size:" + nodelist.size());
				for (int i = 0; i < nodelist.size(); i++) {
					DevItemInfo devItemInfo = nodelist.get(i);
					if (TextUtils.isEmpty(devItemInfo.conn_params)) {
						Logger.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:" + devItemInfo.node_type);
						continue;
					}
					// The connection string wins: mode 2 nodes get their umid and mode 0 nodes
					// their ip refreshed from it on every read.
					ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					if (devItemInfo.conn_mode == 2) {
						devItemInfo.umid = connectInfo.DevId;
					} else if (devItemInfo.conn_mode == 0) {
						devItemInfo.ip = connectInfo.DevIp;
					}
				}
			} else {
				Logger.e("readLocalNodeList", "读取记录出错");
			}
		}

		return nodelist;
	}

	public void setLocalPlayer(LocalState state) {
		this.localState = state;
	}

	private void initPaths(Context context) {
		// The application context is kept so the singleton does not hold an Activity. For example,
		// package "com.x" gives the path "//data//data//com.x//localFile.data".
		this.context = context.getApplicationContext();
		cachePath = "//data//data//" + context.getPackageName() + "//localFile.data";
	}

	public void setupHost(String host, int port, String appId, int clientType, String accessKey, String mediaMode, String secretKey, String clientKey) {
		// A port in "h:9000" overrides the port argument, giving host "h" and port 9000. Port 0
		// then becomes 8888. The final values are pushed to RequestBuilder, and three specific
		// host names set a vendor flag on SLinkLibProtocol.
		checkInit();
		// A host written "ip:port" carries its port.
		if (host != null && host.contains(":")) {
			port = Integer.parseInt(host.substring(host.indexOf(':') + 1));
			host = host.substring(0, host.indexOf(':'));
		}
		this.host = host;
		if (port == 0) {
			port = 8888;
		}
		this.port = port;
		this.appId = appId;
		this.clientType = clientType;
		this.accessKey = accessKey;
		this.mediaMode = mediaMode;
		this.secretKey = secretKey;
		this.clientKey = clientKey;
		RequestBuilder.setupHost(host, port, appId, clientType, accessKey, mediaMode, secretKey, clientKey);
		Logger.d("setupHost", "setupHost:" + host);
		if ("host-one.example".equals(host) || "host-two.example".equals(host)) {
			Logger.d("sDevVendorFlag", "sDevVendorFlag: hzts");
			SLinkLibProtocol.sDevVendorFlag = "hzts";
		} else if ("host-three.example".equals(host)) {
			Logger.d("sDevVendorFlag", "sDevVendorFlag: tdks");
			SLinkLibProtocol.setDevVendorFlag("tdks", "tiandikuanshi");
		}
		// The stored user is keyed by host-port-clientKey. The same key is built in
		// login, so a session restores only for the same host, port and client key.
		String loginId = this.host + "-" + this.port + "-" + this.clientKey;
		// Restores the stored session id and local mode for this host, port and client key.
		UserInfo userInfo = UserInfo.getUserInfo(context, loginId);
		if (userInfo != null) {
			sessionId = userInfo.getSessionId();
			if (userInfo.isLocalMode()) {
				setLocalMode(true);
			}
		}
	}

	// Loads or creates the "loginInfo" record and overwrites every address in it. A new record is
	// marked selected with an empty user name. The record is stamped with the month, day and hour,
	// and the method returns whether ServerCache saved it.
	public boolean saveServerInfo(String ip, int port, String ustIp, int ustPort, String openIP, int openPort, String payIP, int payPort, boolean isLoginGoThroughAI) {
		checkInit();
		ResponseServer responseServer = ServerCache.getServer(context, "loginInfo");
		if (responseServer == null) {
			responseServer = new ResponseServer();
			responseServer.h = new Header();
			responseServer.h.e = 200;
			ResponseServerBody responseServerBody = new ResponseServerBody();
			responseServerBody.auth_ip = ip;
			responseServerBody.http_port = port;
			responseServerBody.ust_ip = ustIp;
			responseServerBody.ust_port = ustPort;
			responseServerBody.open_ip = openIP;
			responseServerBody.open_port = openPort;
			responseServerBody.pay_ip = payIP;
			responseServerBody.pay_port = payPort;
			responseServer.b = responseServerBody;
			responseServer.isSelect = true;
			responseServer.userName = "";
			responseServer.host = this.host;
			responseServer.loginIsThirdParty = isLoginGoThroughAI;
		} else {
			ResponseServerBody responseServerBody = responseServer.b;
			responseServerBody.auth_ip = ip;
			responseServerBody.http_port = port;
			responseServerBody.ust_ip = ustIp;
			responseServerBody.ust_port = ustPort;
			responseServerBody.open_ip = openIP;
			responseServerBody.open_port = openPort;
			responseServerBody.pay_ip = payIP;
			responseServerBody.pay_port = payPort;
			responseServer.host = this.host;
			responseServer.loginIsThirdParty = isLoginGoThroughAI;
		}
		// Uses the default locale and time zone. Each two-digit field is parsed to an int, so "09"
		// becomes 9.
		SimpleDateFormat df = new SimpleDateFormat("MM-dd-HH");
		String info[] = df.format(new Date(System.currentTimeMillis())).split("-");
		if (info != null && info.length == 3) {
			responseServer.month = Integer.parseInt(info[0]);
			responseServer.day = Integer.parseInt(info[1]);
			responseServer.hour = Integer.parseInt(info[2]);
		}
		return ServerCache.saveServer(context, "loginInfo", responseServer);
	}

	// Updates only the UST address. A new record gets an empty auth host and port 0, while an
	// existing record keeps its other addresses.
	public boolean saveLoginServer(String ustIp, int ustPort) {
		checkInit();
		ResponseServer responseServer = ServerCache.getServer(context, "loginInfo");
		if (responseServer == null) {
			responseServer = new ResponseServer();
			responseServer.h = new Header();
			responseServer.h.e = 200;
			ResponseServerBody responseServerBody = new ResponseServerBody();
			responseServerBody.ust_ip = ustIp;
			responseServerBody.ust_port = ustPort;
			responseServerBody.auth_ip = "";
			responseServerBody.http_port = 0;
			responseServer.b = responseServerBody;
			responseServer.isSelect = true;
			responseServer.userName = "";
			responseServer.host = this.host;
		} else {
			ResponseServerBody responseServerBody = responseServer.b;
			responseServerBody.ust_ip = ustIp;
			responseServerBody.ust_port = ustPort;
			responseServer.host = this.host;
		}
		SimpleDateFormat df = new SimpleDateFormat("MM-dd-HH");
		String info[] = df.format(new Date(System.currentTimeMillis())).split("-");
		if (info != null && info.length == 3) {
			responseServer.month = Integer.parseInt(info[0]);
			responseServer.day = Integer.parseInt(info[1]);
			responseServer.hour = Integer.parseInt(info[2]);
		}
		return ServerCache.saveServer(context, "loginInfo", responseServer);
	}

	// Hard-coded, independent of LIB_VERSION.
	public static String getSdkVersion() {
		return "1.2";
	}

	public void requestLogoutAll(Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(103, handler);
	}

	/**
	 * Picks the UST server: LAN mode when forced or offline, otherwise the best server.
	 */
	public void connectWithUser(final String user, final Handler handler) {
		// lanMode skips the lookup entirely. Otherwise connectivity is checked first, and a what
		// of 0 is treated as no internet. Without internet a cached server is connected on the
		// executor, and with no cached server the LAN one is used. With internet,
		// requestBestServer runs whether or not a server is cached. Both checks reply through
		// Handlers created on the calling thread.
		checkInit();
		if (lanMode) {
			Logger.e("WebSdkApi_Error", "客户端指定启动局域网模式");
			useLanServer(handler);
		} else {
			final ResponseServer server = ServerCache.getServer(context, "loginInfo");
			// With no cached server, LAN is used when offline; otherwise requestBestServer finds a
			// server.
			if (server == null) {
				NetworkChecker.checkInternet(new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 0) {
							Logger.e("WebSdkApi_Error", "客户端没有检测到外网！启动局域网模式");
							useLanServer(handler);
						} else {
							requestBestServer(user, handler);
						}
					}
				});
			} else {
				NetworkChecker.checkInternet(new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 0) {
							// no internet: reuse the cached server
							executor.execute(new Runnable() {
								@Override
								public void run() {
									startServerConnect(server);
									handler.sendMessage(Message.obtain(handler, 200, server));
								}
							});
						} else {
							requestBestServer(user, handler);
						}
					}
				});
			}
		}
	}

	// Thrown by every method that needs the context or cache path before initSdk has run.
	public void checkInit() {
		if (!initialized) {
			throw new RuntimeException("You must invoke init(Context context) first");
		}
	}

	public void requestSceneRooms(Handler handler, String userName, String session, String verifyToken, List<SenceRoom> senceRooms) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestSceneRooms(handler, userName, session, verifyToken, senceRooms);
	}

	// Array form of requestAlarmSettings, with the same local-mode refusal.
	public void requestAlarmSettings(String[] devIds, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			requestBuilder.setAlarmSettingsParams(devIds);
			requestBuilder.execute(271, handler);
		}
	}

	public void requestEmailCode(String account, String terminalId, int type, Handler handler) {
		new RequestBuilder(this).requestEmailCode(account, terminalId, type, handler);
	}

	public void requestResetEmail(String email, int nodeId, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestResetEmail(email, nodeId, handler);
	}

	public void requestNodePage(String tagName, int start, int count, Handler handler) {
		new RequestBuilder(this).requestNodePage(tagName, start, count, handler);
	}

	// Delegates with the current mode, so the mode is left unchanged.
	public void requestDeviceList(final String parentId, final int localPatternId, final int conType, final Handler handler) {
		requestDevListLocal(localMode, parentId, localPatternId, conType, handler);
	}

	// Writes the instance flag directly; RequestBuilder's copy is not updated. Local reads run on
	// a new thread that locks the cachePath string. Server mode reloads sessionId, may first reply
	// from devListPath, then sends request 231.
	public void requestDevListLocal(final boolean isLocal, final String parentId, final int localPatternId, final int conType, final Handler handler) {
		this.localMode = isLocal;
		if (isLocal) {
			new Thread() {
				@Override
				public void run() {
					synchronized (cachePath) {
						ResponseDevList responseCommon = readDevListResponse(cachePath);
						// An empty parentId or "0" marks the reply as the root directory.
						if (responseCommon != null && (TextUtils.isEmpty(parentId) || parentId.equals("0"))) {
							// Example: parentId "0" or "" marks the local reply as the root
							// listing.
							responseCommon.isRootDir = true;
						}
						handler.sendMessage(Message.obtain(handler, 200, responseCommon));
					}
					super.run();
				}
			}.start();
		} else {
			UserInfo userInfo = UserInfo.getUserInfo(context);
			if (userInfo != null) {
				sessionId = userInfo.getSessionId();
			}
			if (cacheEnabled) {
				ResponseDevList responseCommon = readDevListResponse(devListPath);
				// readDevListResponse never returns null, so only the nodes list decides whether
				// the cached reply is sent.
				if (responseCommon != null && responseCommon.b.nodes != null) {
					responseCommon.isDevListCache = true;
					if (TextUtils.isEmpty(parentId) || parentId.equals("0")) {
						responseCommon.isRootDir = true;
					}
					handler.sendMessage(Message.obtain(handler, 200, responseCommon));
				}
			}
			RequestBuilder requestBuilder = new RequestBuilder(this);
			requestBuilder.setDevListParams(parentId, localPatternId, conType);
			requestBuilder.execute(231, handler);
		}
	}

	public void requestRecordList(int localPatternId, String startTime, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.requestRecordList(localPatternId, startTime, handler);
	}

	// After this, protocol is null. Accessors return -1 or "" and reconnect does nothing until
	// connectTo builds a new client.
	public int closeProtocol() {
		if (protocol != null) {
			int state = protocol.destroyClient();
			protocol = null;
			return state;
		}
		return -1;
	}

	// Returns -1 without connecting when the record has no body or no UST host.
	public long startServerConnect(ResponseServer responseServer) {
		if (responseServer.b == null || TextUtils.isEmpty(responseServer.b.ust_ip)) {
			return -1;
		}
		return connectTo(responseServer.b.ust_ip, responseServer.b.ust_port);
	}

	public long connectToServer(String ip, int port) {
		return connectTo(ip, port);
	}

	// Returns false for a null list. An empty list serializes to "[]" and is still written. If
	// encryption throws, plain JSON is stored, which readLocalNodeList recognises by its brackets.
	public boolean writeLocalDevices(String filePath, List<DevItemInfo> infos) {
		checkInit();
		if (infos == null) {
			Logger.e("writeLocalNodeList", "写入记录出错，设备列表为null");
			return false;
		}
		String data = JSON.toJSONString(infos);
		if (!TextUtils.isEmpty(data)) {
			try {
				Logger.e("writeLocalNodeList", "写入加密数据");
				return ServerCache.writeString(context, filePath, CryptoUtil.encrypt(data));
			} catch (Exception e) {
				Logger.e("writeLocalNodeList", "写入加密数据失败，写入原始数据");
				return ServerCache.writeString(context, filePath, data);
			}
		} else {
			Logger.e("writeLocalNodeList", "写入记录出错，设备列表json串为null");
		}
		return false;
	}

	// Before the first connect this targets "" on port 0.
	public void reconnectLast() {
		connectTo(lastHost, lastPort);
	}

	/**
	 * Reuses the running client when it already targets this server (state 2 means authenticated).
	 */
	private synchronized long connectTo(String ip, int port) {
		// A disabled client returns 0. An existing client is reused for the same host and port
		// when that host is the LAN host, or when its state is 2. Otherwise the old client is
		// destroyed and a new one created, and its target is recorded whatever createClient
		// returns.
		if (!enabled) {
			Logger.w("createClient", "disable RTS_client");
			return 0;
		}
		if (protocol != null) {
			if (lastPort == port && lastHost.equals(ip) && !lanHost().equals(lastHost) && getProtocolState() == 2) {
				// The reuse paths return the static handle from SLinkLibProtocol, not a new id.
				return SLinkLibProtocol.clientHandle;
			} else if (lastPort == port && lastHost.equals(ip) && lanHost().equals(lastHost)) {
				return SLinkLibProtocol.clientHandle;
			}
		}
		closeProtocol();
		if (protocol == null) {
			protocol = new SLinkLibProtocol();
		}
		long uid = protocol.createClient(ip, port);
		lastPort = port;
		lastHost = ip;
		return uid;
	}

	// Shares the instance lock with connectTo, which calls it while holding that lock; Java locks
	// are reentrant, so this is allowed.
	public synchronized int getProtocolState() {
		int state = -1;
		if (protocol != null) {
			state = protocol.getClientState();
		}
		return state;
	}

	/**
	 * Reconnects to the UST server unless already authenticated (2); waits while connecting (1).
	 */
	public void reconnect() {
		// With no native client nothing happens. In LAN mode, or when no UST host is known, the
		// full initLogin selection runs again with a Handler on the calling thread, which needs a
		// Looper.
		if (protocol != null) {
			if (lanMode || TextUtils.isEmpty(ustHost)) {
				initLogin(new Handler());
			} else {
				if (getProtocolState() == 2) {
					return;
				}
				executor.execute(new Runnable() {
					@Override
					public void run() {
						// A client in state 1 gets one 2-second wait, then connectToServer runs
						// anyway and may reuse or replace it.
						if (getProtocolState() == 1) {
							try {
								Thread.sleep(2000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						connectToServer(ustHost, ustPort);
					}
				});
			}
		}
	}

	// Request 278, with no local-mode guard.
	public void requestUpdateList(final Handler handler) {
		final RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.execute(278, handler);
	}

	public void requestDevSearch(String shortCode, String localJson, Handler handler) {
		new RequestBuilder(this).requestDevSearch(handler, shortCode, localJson);
	}

	public void requestNodeDelete(Handler handler, String shortCode, String sessionId, List<String> ids) {
		new RequestBuilder(this).requestNodeDelete(handler, shortCode, sessionId, ids);
	}

	public void requestCameraList(Handler handler, String shortCode, String session, String channelMmp, String startTime, int sessionId, int cmd, int id) {
		new RequestBuilder(this).requestCameraList(handler, shortCode, session, channelMmp, startTime, sessionId, cmd, id);
	}

	// Refused with what 4 in a local-only session. Otherwise every filter goes to the builder
	// unchanged.
	public void requestCloudStorage(Handler handler, List<RequestGetDeviceCloudStorageBody.camera> cameras, int state, int lastId, int count, int sessionId, String cmd, String verifyCode) {
		if (!offlineMode && localMode) {
			handler.sendEmptyMessage(4);
		} else {
			new RequestBuilder(this).requestCloudStorage(handler, cameras, state, lastId, count, sessionId, cmd, verifyCode);
		}
	}

	public void requestNodeTree(Handler handler) {
		new RequestBuilder(this).requestNodeTree(handler);
	}

	// Request 312, sent even in local mode.
	public void requestHeartbeat(Handler handler) {
		new RequestBuilder(this).execute(312, handler);
	}

	// Node group request 237 and node update request 2302 go straight to the builder with no
	// local-mode guard.
	public void requestNodeGroupSet(int cmd, List<String> shareTags, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setNodeGroupParams(cmd, shareTags);
		requestBuilder.execute(237, handler);
	}

	public void requestNodeUpdate(int type, String nodeId, String name, String key, String value, String extra, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		requestBuilder.setNodeUpdateParams(type, nodeId, name, key, value, extra);
		requestBuilder.execute(2302, handler);
	}

	/**
	 * Registers 18-character ids with the serial check when push check is on.
	 */
	public void requestDevStates(List<String> ids, Handler handler) {
		// Besides pushCheck, serialCheck must also be on. Only non-null ids of exactly 18
		// characters are added, and the list, null included, is still sent as request 235.
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (pushCheck && ids != null) {
			for (String id : ids) {
				if (id != null && id.length() == 18 && serialCheck) {
					SLinkLibProtocol.addSerial(id);
				}
			}
		}
		requestBuilder.setMemberParams(ids);
		requestBuilder.execute(235, handler);
	}

	public void requestSceneNodes(Handler handler, String host, String account, String scene, List<String> ids) {
		new RequestBuilder(this).requestSceneNodes(handler, host, account, scene, ids);
	}

	public void requestSceneDevices(Handler handler, String shortCode, String session, List<SenceRoom> senceRooms) {
		new RequestBuilder(this).requestSceneDevices(handler, shortCode, session, senceRooms);
	}

	public void requestDeviceShare(Handler handler, int type, int state, List<String> ids, String tag, List<Integer> values) {
		new RequestBuilder(this).requestDeviceShare(handler, type, state, ids, tag, values);
	}

	public void requestCloudApi(String version, String path, String json, final Handler handler) {
		requestCloudApiWithCode(version, path, json, "", handler);
	}

	// With no stored user it returns without any message. The token is built from the access key,
	// user name and terminal credentials. An exception is only printed, and the handler hears
	// nothing.
	public void requestCloudApiWithCode(String version, String path, String json, String verifyCode, final Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		UserInfo userInfo = getUserInfo();
		if (userInfo == null) {
			return;
		}
		String userName = userInfo.getFullName();
		try {
			requestBuilder.postCloudJson(version, path, json, TokenUtil.makeToken(accessKey, userName, RequestBuilder.terminalId, RequestBuilder.terminalKey), verifyCode, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// An empty phone number or country code gets what 0, and nothing is sent.
	public void verifyPhoneCode(int action, String phoneNum, String countryCode, Handler handler) {
		RequestBuilder requestBuilder = new RequestBuilder(this);
		if (TextUtils.isEmpty(phoneNum)) {
			Logger.e(ERROR_TAG, "手机号为空");
			handler.sendEmptyMessage(0);
			return;
		}
		if (TextUtils.isEmpty(countryCode)) {
			Logger.e(ERROR_TAG, "国家手机编码为空");
			handler.sendEmptyMessage(0);
			return;
		}
		requestBuilder.verifyPhoneCode(action, phoneNum, countryCode, handler);
	}

	public void requestUserDevices(Handler handler, List<String> shareTags) {
		new RequestBuilder(this).requestUserDevices(handler, shareTags);
	}

	public void requestDeviceShares(Handler handler, List<String> shareTags) {
		new RequestBuilder(this).requestDeviceShares(handler, shareTags);
	}

	public void registerWithCode(String user, String password, String areaCode, String fingerToken, String pushId, String origin, String verifyCode, Handler handler) {
		register(user, password, user, areaCode, origin, verifyCode, 3, pushId, fingerToken, handler);
	}

	public void clearSession() {
		// The native client is destroyed and the cached server info, local mode, server URL, login
		// response and session (also the stored one) are cleared.
		closeProtocol();
		// Clearing the cache removes "loginInfo", so the next connectWithUser has no cached server
		// to fall back on.
		ServerCache.clear(context);
		localMode = false;
		RequestBuilder.serverUrl = "";
		RequestBuilder.loginResponse = null;
		sessionId = "";
		UserInfo.setUserInfo(context, null);
	}

	public void requestRoomList(Handler handler, List<String> cmmp) {
		new RequestBuilder(this).requestRoomList(handler, cmmp);
	}

	// The client type set in setupHost is passed along with the caller's code and session.
	public void requestClientStatus(Handler handler, String shortCode, String session) {
		new RequestBuilder(this).requestClientStatus(handler, shortCode, session, clientType);
	}

	public String getDeviceRoot() {
		return deviceRoot;
	}
}
