package com.galtadex.android.view.realview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.util.PlayNodeFactory;
import app.main.config.util.ClickUtils;
import app.main.util.SpUtil;
import app.player.view.PlayerView;
import camera.CameraModel;
import cloudserver.CloudServer;
import sdk.client.ClientCore;

/** Live view as the device card's play button opens it, against the server and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveViewTest {
    private CloudServer server;
    private AcNord0429Application app;
    private CameraModel camera;
    private ActivityController<AcNord0429PlayActivity> play;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        server.addDevice("alice", "Door", "UMID0001", 0, 2);
        server.setDeviceState("UMID0001", 1);
        CameraModel.clear();
        camera = CameraModel.add("UMID0001", "admin", "", 600);
        ClickUtils.isFastClick(0, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = (AcNord0429Application) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SpUtil.putString(app, PlayNodeFactory.KEY_LOGIN_SERVER, server.address());
        ClientCore.instance = null;
        app.onCreate();
    }

    @After
    public void tearDown() {
        if (play != null) play.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Intent next(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Logs in, taps the first card's play button and starts the live view screen it asks for. */
    private AcNord0429PlayActivity openLiveView() throws InterruptedException {
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id__login_username)).setText("alice");
        ((EditText) login.findViewById(R.id.id__login_password)).setText("secret1");
        login.findViewById(R.id.id__btnLogin).performClick();
        AcNord0429MainHomeActivity home = Robolectric.buildActivity(AcNord0429MainHomeActivity.class, next(login)).setup().get();
        RecyclerView list = home.findViewById(R.id.id__lvLive);
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.play_iv).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.play_iv).performClick();
        play = Robolectric.buildActivity(AcNord0429PlayActivity.class, next(home)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return play.get();
    }

    /** Taps a view; butterknife takes the next tap only once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void playShowsEachChannelAndTheControlsActOnTheSelectedOne() throws Exception {
        AcNord0429PlayActivity activity = openLiveView();
        PlayerView[] windows = activity.playLayout.players;
        assertEquals(2, windows.length);
        for (PlayerView window : windows) {
            assertTrue(((ImageView) window.playerView).getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(activity.playLayout.getCurrentNode().getName(), text(activity, R.id.id__title));
        assertEquals(4, activity.playLayout.pageNum);
        click(activity, R.id.id__btn_windows);
        assertEquals(1, activity.playLayout.pageNum);
        assertEquals(View.GONE, windows[1].getContainer().getVisibility());

        // the stream button asks for the other stream; the poll shows it once it plays
        waitFor(() -> activity.nordf0429rbMainStream.isChecked());
        click(activity, R.id.id__btn_stream);
        waitFor(() -> text(activity, R.id.id__btn_stream).equals(activity.getString(R.string.video_mode_s_sd)));

        click(activity, R.id.id__btn_audio);
        assertTrue(windows[0].isLive());

        click(activity, R.id.id__id__btn_snap);
        waitFor(() -> toast().startsWith(activity.getString(R.string.image_s_save_in)));
        File picture = new File(toast().substring(activity.getString(R.string.image_s_save_in).length()));
        assertTrue(picture.getPath().startsWith(PlayNodeFactory.getImageRoot()) && picture.length() > 0);

        click(activity, R.id.id__id__btn_record);
        assertTrue(windows[0].player.isRecording());
        click(activity, R.id.id__id__btn_record);
        File[] records = new File(windows[0].videoPath).listFiles();
        assertNotNull(records);
        assertEquals(1, records.length);
    }
}
