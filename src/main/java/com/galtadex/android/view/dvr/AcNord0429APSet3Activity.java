/*
 * Drives the last screen of local Wi-Fi setup. Timed ticks mark four steps, a worker thread asks
 * the cloud to bind the token from the intent until a QueryToken comes back, and then
 * clearUserByDeviceId runs before the add-device screen opens. Step one shows two seconds after
 * initView, and step two shows two seconds later and starts polling. Step three shows once a token
 * is found, and step four when clearUserByDeviceId answers with h.e equal to 200. The poll thread
 * and the main thread share tokenRequested, tokenFound and destroyed, all volatile; cloud
 * callbacks and view changes run on the main thread.
 */
package com.galtadex.android.view.dvr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.QueryToken;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;
import com.stream.SLinkLibProtocol;

import sdk.client.ClientCore;
import sdk.log.Logger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * ###  本类是使用 "本地WiFi配网" 时最后一个内容界面
 */
public class AcNord0429APSet3Activity extends AcNord0429WithBackActivity {

    /**
     * Read from the intent in parseIntent; it is the value sent in every bind request.
     */
    private String token ;
    /**
     * First entry of a successful bind answer; its uid and pk feed clearUserByDeviceId, and it is
     * handed to the add-device screen.
     */
    public  QueryToken   queryToken;

    public AcNord0429Application app;
    public int                  currentStep;
    public Handler              handler;
    /**
     * Set on the main thread when a bind answer holds at least one QueryToken; the poll loop stops
     * once it sees it.
     */
    public volatile boolean     tokenFound = false;
    /**
     * True from the moment the poll thread queues a bind request until its answer arrives, so only
     * one request is in flight at a time.
     */
    public volatile boolean     tokenRequested = false;
    @BindViews({R.id.tv_step1, R.id.tv_step2, R.id.tv_step3, R.id.tv_step4})
    public List<TextView> tv_steps;
    @BindView(R.id.id__gif_config_device)
    public ImageView      nordf0429gif_config_device;
    private ExecutorService executor;
    /**
     * Set in onDestroy; the delayed steps, the poll loop and the navigation check it so that no
     * view is touched after the screen is gone.
     */
    public volatile boolean destroyed = false ;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_apset3;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean parseIntent(Intent intent) {
        token = getIntent().getStringExtra("token");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created on the main thread, so every postDelayed callback below runs there and may touch
        // views.
        handler = new Handler();

        handler.postDelayed(() -> showStepOne(), 2000);
    }

    @Override
    public void initData() {
        super.initData();
        app = ((AcNord0429Application) getApplicationContext());
        // Both listener callbacks return false, so Glide still sets the image or failure on the
        // view as usual; an animated GIF is limited to 10 loops.
        Glide.with(getActivity()).load(R.drawable.nordd0429_configuring_device).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(10);
                }
                return false;
            }
        }).into(nordf0429gif_config_device);
    }

    // ### Step 1: Show first tick
    private void showStepOne() {
        if (!destroyed) {
            tv_steps.get(0).setVisibility(View.VISIBLE);

            // Move on to step 2 after 2 seconds
            handler.postDelayed(() -> showStepTwo(), 2000);
        }
    }

    // ### Step 2: Show second tick
    private void showStepTwo() {
        if (!destroyed) {
            tv_steps.get(1).setVisibility(View.VISIBLE);
            // Polling starts only after the second tick, about four seconds after initView.
            startPolling();
        }
    }

    @SuppressLint("HandlerLeak")
    private void bindUserToken(String token) {

        ClientCore instance = ClientCore.getInstance();
        // The body is built by concatenation with no escaping; for example, token abc gives {
        // "token":"abc"}.
        String jsonRequest = "{ \"token\":\"" + token + "\"}";
        Logger.d("AcNord0429APSet3Activity", "checkToken sendCloudJsonStr");
        instance.requestCloudApi("1.0.1", "/iot/uid/token/bind", jsonRequest,
            new Handler() {
                @Override
                public void handleMessage(Message message) {
                    ResponseNewBaseDictionary dictionary = ((ResponseNewBaseDictionary) message.obj);
                    // Any answer, good or bad, frees the poll loop to send the next request.
                    tokenRequested = false;
                    // A null answer, a code other than 200 or empty data counts as a failed try: a
                    // toast shows and polling carries on.
                    if ((dictionary == null) || (dictionary.code != 200) || TextUtils.isEmpty(dictionary.data.toString())) {
                        showToast(R.string.s_connect_fail);
                    } else {
                        try {
                            List<QueryToken> list = JSON.parseArray(dictionary.data.toString(), QueryToken.class);
                            // An empty list or a JSON error ends this try without a token, so the
                            // loop asks again until its 50 requests are used up.
                            if ((list != null) && (list.size() > 0)) {
                                tokenFound = true;
                                queryToken = list.get(0);
                                return;
                            } else {
                                return;
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            return;
                        }
                    }
                }
            }
        );
    }

    private void sendDeviceRegistration() {
        if (!destroyed) {
            // Reached after polling ends, either with a token or after 50 answered requests.
            // Without a token, setup is reported as failed and the screen closes.
            if (tokenFound && queryToken != null) {

                tv_steps.get(2).setVisibility(View.VISIBLE);

                ClientCore instance = ClientCore.getInstance();
                // Passes the token's uid and pk with the library's RSA public key; the Handler is
                // created here on the main thread, so its answer arrives there.
                instance.clearUserByDeviceId("15", queryToken.uid, queryToken.pk, "", SLinkLibProtocol.GetRsaPublicKey(), new Handler() {

                    // =====> Navigate to the add device page
                    private void goToAddDevice() {
                        if (!destroyed) {
                            AcNord0429AddAPDevActivity.start(AcNord0429APSet3Activity.this, AcNord0429APSet3Activity.this.queryToken);
                            finish();
                        }
                    }

                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        ResponseCommon responseCommon = (ResponseCommon) msg.obj;
                        // A null answer or a null h field ends setup with a toast and closes the
                        // screen.
                        if ((responseCommon == null) || (responseCommon.h == null)) {
                            showToast(getString(R.string.s_get_failed));
                            Logger.e("clearUserByDeviceId", "解除绑定失败!");
                            finish();
                        } else if (responseCommon.h.e == 200) {
                            // Success shows the fourth tick and opens the add-device screen one
                            // second later.
                            tv_steps.get(3).setVisibility(View.VISIBLE);
                            handler.postDelayed(() -> goToAddDevice(), 1000);
                        } else {
                            showToast(getString(R.string.s_get_failed));
                            Logger.e("clearUserByDeviceId", "解除绑定失败!code=" + responseCommon.h.e);
                            finish();
                        }
                        super.handleMessage(msg);
                    }
                });
            } else {

                showToast(getString(R.string.set_net_failed)) ;
                finish() ;
            }
        }
    }

    // Requests the token binding again each time the previous request has been answered, up to 50 times
    private void pollConnectionResult() {
        try {
            int n = 0 ;
            // Runs while the screen lives and no token has arrived, and keeps going after the 50th
            // send until that request is answered. For example, each of sends 1 to 50 sets
            // tokenRequested and raises n, and between answers the thread sleeps in 2-second
            // steps. When answer 50 clears tokenRequested with n at 50, the loop ends.
            while (!destroyed && !tokenFound && (n != 50 || tokenRequested)) {
                if (!tokenRequested) {
                    tokenRequested = true;
                    // Bind requests start on the main thread so that their Handler callback is
                    // created there.
                    runOnUiThread(() -> startBinding());
                    n = n + 1;
                } else {
                    Thread.sleep(2000);
                }
            }
            // Posted whether the loop ended with a token, by count or by destroy;
            // sendDeviceRegistration rechecks destroyed and tokenFound.
            runOnUiThread(() -> sendDeviceRegistration());

        } catch (InterruptedException e) {
            // An interrupt ends polling without calling sendDeviceRegistration.
            e.printStackTrace();
        }
    }

    public static void start(Context context, final String token) {
        Intent starter = new Intent(context, AcNord0429APSet3Activity.class);
        starter.putExtra("token", token);
        context.startActivity(starter);
    }

    @SuppressLint("HandlerLeak")
    private void startPolling() {
        // A single-thread executor is created per call, and ends its thread once the poll ends.
        // startPolling runs only from showStepTwo.
        executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> pollConnectionResult()) ;
        executor.shutdown();
    }

    private void startBinding() {
        bindUserToken(token);
    }

}
