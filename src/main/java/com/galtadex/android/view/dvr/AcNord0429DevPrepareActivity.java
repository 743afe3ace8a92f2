/*
 * Shows a looping GIF while guiding the user through a preparation step before device network
 * setup, then forwards the Wi-Fi details it was given. launchDevPrepare puts the action, Wi-Fi
 * name and password into the intent, and parseIntent reads them back under the same keys. The next
 * button uses the action to choose between the AP and QR second steps. The listen-fail button only
 * opens an explanatory dialog.
 */
package com.galtadex.android.view.dvr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

public class AcNord0429DevPrepareActivity extends AcNord0429WithBackActivity {
    /**
     * Filled in by parseIntent and read only when the next button is clicked.
     */
    private String wifiSsid;
    private String wifiPassword;
    /**
     * Only ACTION_AP_SET or ACTION_QR_SET lead anywhere; any other value, including null, makes
     * the next button do nothing.
     */
    private String action;
    //AP设置
    public static final String ACTION_AP_SET = "ACTION_AP_SET";
    //二维码设置
    public static final String ACTION_QR_SET = "ACTION_QR_SET";
    @BindView(R.id.img_prepare)
    public ImageView img_prepare;

    /**
     * @param context  context
     * @param action   鉴别设备 设置界面
     * @param wifiSSid 连接的wifi 名称
     * @param wifiPwd  wifi 密码
     */
    public static void launchDevPrepare(Context context, String action, String wifiSSid, String wifiPwd) {
        // The extra keys here must match those read in parseIntent, including the capitals in
        // wifiSSid.
        Intent intent = new Intent(context, AcNord0429DevPrepareActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("wifiSSid", wifiSSid);
        intent.putExtra("wifiPwd", wifiPwd);
        context.startActivity(intent);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Reads from getIntent() rather than the intent argument, so the values come from the
        // intent that started this activity.
        action = getIntent().getStringExtra("action");
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPassword = getIntent().getStringExtra("wifiPwd");
        // Returns the superclass's answer, so these fields are set whether or not the superclass
        // accepts the intent.
        return super.parseIntent(intent);
    }

    @OnClick({R.id.id__tv_next, R.id.id__tv_listen_fail})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.id__tv_next) {
            // Calling equals on the constant keeps a null action from throwing.
            if (ACTION_AP_SET.equals(action)) {
                AcNord0429APSet2Activity.start(getActivity(), wifiSsid, wifiPassword);
            } else if (ACTION_QR_SET.equals(action)) {
                AcNord0429QRSet2Activity.start(getActivity(), "", wifiSsid, wifiPassword);
            }
        } else if (view.getId() == R.id.id__tv_listen_fail) {
            //没声音或语音提示,且请等待联网成功
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // A null listener on the positive button means tapping it only closes the dialog.
            builder.setTitle(getString(R.string.no_sound_or_wait_net))
                    .setMessage(R.string.reset_tips)
                    .setPositiveButton(R.string.confirms_, null)
                    .show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_dev_prepare;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // img_prepare must already be bound when this runs, since the image is loaded into it.
        super.initView(savedInstanceState);
        // GIF动画加载
        Glide.with(getActivity()).load(R.drawable.ap_wait)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only an animated GIF gets a loop count, so it plays 20 times and then
                        // stops; a still image is shown as it is.
                        if ((resource instanceof GifDrawable)) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount(20);
                        }
                        // Returning false lets Glide go on to put the image into img_prepare.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; this listener adds
                        // nothing of its own.
                        return false;
                    }
                }).into(img_prepare);
    }


}
