/*
 * Robolectric tests drive the live view screen end to end. Each test starts a CloudServer holding
 * one account and one device, registers the matching camera in CameraModel, and restarts the app
 * on the server's address. openLiveView walks the login screen, the home list and the card's play
 * button, building each next activity from the intent the previous one started. It stores the play
 * controller in the play field so tearDown can take it down. The tests then tap buttons and menu
 * entries and poll with waitFor until the player, the toast, the database or the camera's stored
 * config shows the expected effect.
 */
package com.galtadex.android.view.realview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.Nord0429MenuBean;
import com.galtadex.android.AppUnderTest;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.dvr.AcNord0429DvrSetActivity;
import com.galtadex.android.view.main.AcNord0429AcAlarmEvent;
import com.galtadex.android.listadapter.PrePointAdapter;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;
import com.raizlabs.android.dbflow.sql.language.Select;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.util.PlayNodeFactory;
import app.core.player.VideoPlayer;
import app.dialog.PtzWheelDialog;
import app.main.config.util.ClickUtils;
import app.model.PrePoint;
import app.model.PrePointModelAdapter;
import app.player.view.PlayerView;
import camera.CameraModel;
import cloudserver.CloudServer;

/** Live view as the device card's play button opens it, against the server and camera stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveViewTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so no test sees another test's accounts or
     * devices.
     */
    private CloudServer server;
    private AcNord0429Application app;
    private CameraModel camera;
    /**
     * Set by openLiveView and reassigned by the preset test when it rebuilds the screen; tearDown
     * only cleans up the controller held here last, which is why the preset test destroys its
     * first screen itself.
     */
    private ActivityController<AcNord0429PlayActivity> play;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        server.addDevice("alice", "Door", "UMID0001", 0, 2);
        server.setDeviceState("UMID0001", 1);
        // Clears earlier camera registrations before this test's camera is added, so every test
        // starts from one known entry.
        CameraModel.clear();
        camera = CameraModel.add("UMID0001", "admin", "", 600);
        ClickUtils.isFastClick(0, 0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is reported mounted, and write and microphone permissions are granted up front,
        // so snapshot, recording and talk do not stop at a permission check; the talk test takes
        // the microphone away again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Kept last so the restarted app points at a server that already holds the account and the
        // device.
        app = AppUnderTest.restartOn(server.address());
    }

    @After
    public void tearDown() {
        // Null when a test never opened the live view, as in the wheel dialog test.
        if (play != null) play.pause().stop().destroy();
        server.stop();
    }

    /**
     * Results of taps arrive after the tap returns, so checks poll through AppUnderTest, passing a
     * 50 ms duration.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppUnderTest.waitFor(Duration.ofMillis(50), condition);
    }

    private static Intent next(Activity from) throws InterruptedException {
        // Peeks while polling so the intent is not consumed; the get below then removes it, so the
        // next call waits for a newer start instead of returning this one again.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Logs in, taps the first card's play button and starts the live view screen it asks for. */
    private AcNord0429PlayActivity openLiveView() throws InterruptedException {
        // setup() takes the login screen through create, start and resume before its fields are
        // filled.
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id__login_username)).setText("alice");
        ((EditText) login.findViewById(R.id.id__login_password)).setText("secret1");
        login.findViewById(R.id.id__btnLogin).performClick();
        // Home is built from the exact intent login started, so any extras it carried reach the
        // home screen.
        AcNord0429MainHomeActivity home = Robolectric.buildActivity(AcNord0429MainHomeActivity.class, next(login)).setup().get();
        RecyclerView list = home.findViewById(R.id.id__lvLive);
        // the empty view stands in the list until the devices arrive
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.play_iv) != null
                && list.getChildAt(0).findViewById(R.id.play_iv).getVisibility() == View.VISIBLE);
        // Only the first card is tapped; setUp adds a single device, so it is the only card.
        list.getChildAt(0).findViewById(R.id.play_iv).performClick();
        // The controller is kept in the field so tearDown can pause, stop and destroy it.
        play = Robolectric.buildActivity(AcNord0429PlayActivity.class, next(home)).setup();
        // Runs posted main-thread work so the screen's first layout and callbacks have happened
        // before the caller looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return play.get();
    }

    /** Taps a view; butterknife takes the next tap only once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the live view menu's entry with this name. */
    public static void menu(AcNord0429PlayActivity activity, int name) {
        RecyclerView menu = activity.findViewById(R.id.id__layout_menu2);
        // Compares the labels of bound children with the string resource, so an entry scrolled out
        // of view would count as missing.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i).findViewById(R.id.id__tv_name)).getText().toString().equals(activity.getString(name))) {
                menu.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails here rather than skipping, so a menu that lacks the entry breaks the test at this
        // point.
        throw new AssertionError("no menu entry " + activity.getString(name));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // With no toast yet this yields an empty string, so startsWith and equals inside polls
        // stay false instead of throwing on null.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void playShowsEachChannelAndTheControlsActOnTheSelectedOne() throws Exception {
        AcNord0429PlayActivity activity = openLiveView();
        // The assertion below expects two windows, one per channel of the device.
        PlayerView[] windows = activity.playLayout.players;
        assertEquals(2, windows.length);
        for (PlayerView window : windows) {
            // A BitmapDrawable on a window means a frame has been drawn into it.
            assertTrue(window.playerView.getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(activity.playLayout.getCurrentNode().getName(), text(activity, R.id.id__title));
        // The layout starts with a page size of 4; the windows button switches it to 1, which
        // hides the second window's container.
        assertEquals(4, activity.playLayout.pageNum);
        click(activity, R.id.id__btn_windows);
        assertEquals(1, activity.playLayout.pageNum);
        assertEquals(View.GONE, windows[1].getContainer().getVisibility());

        // the stream button asks for the other stream; the poll shows it once it plays
        waitFor(() -> activity.nordf0429rbMainStream.isChecked());
        click(activity, R.id.id__btn_stream);
        waitFor(() -> text(activity, R.id.id__btn_stream).equals(activity.getString(R.string.video_mode_s_sd)));

        // Audio acts on windows[0], the window left on the single-window page.
        click(activity, R.id.id__btn_audio);
        assertTrue(windows[0].isSoundOpen());

        click(activity, R.id.id__id__btn_snap);
        waitFor(() -> toast().startsWith(activity.getString(R.string.image_s_save_in)));
        // The toast reads as the save prefix followed by the file path, so cutting off the
        // prefix's length leaves the path of the saved picture.
        File picture = new File(toast().substring(activity.getString(R.string.image_s_save_in).length()));
        assertTrue(picture.getPath().startsWith(PlayNodeFactory.getImageRoot()) && picture.length() > 0);

        // The first tap starts recording and the second stops it; exactly one file under the
        // window's videoPath shows that the stop wrote one recording.
        click(activity, R.id.id__id__btn_record);
        assertTrue(windows[0].player.isRecording());
        click(activity, R.id.id__id__btn_record);
        File[] records = new File(windows[0].videoPath).listFiles();
        assertNotNull(records);
        assertEquals(1, records.length);
    }

    /** Opens the PTZ panel's presets and waits for the device's six. */
    private static RecyclerView presets(AcNord0429PlayActivity activity) throws InterruptedException {
        // Opening the PTZ entry also drops the layout to a single window, as the pageNum check
        // asserts.
        menu(activity, R.string.cloud_s_ctrl);
        assertEquals(View.VISIBLE, activity.layoutPtz.getVisibility());
        assertEquals(1, activity.playLayout.pageNum);
        click(activity, R.id.rb_menu_preset);
        RecyclerView presets = activity.recycler_prepoint;
        // Waits for both the adapter count and the bound children to reach six, so getChildAt(0)
        // in the callers finds a laid-out item.
        waitFor(() -> presets.getAdapter().getItemCount() == 6 && presets.getChildCount() == 6);
        return presets;
    }

    @Test
    public void aPresetKeepsItsPictureInTheDatabaseUntilDeleted() throws Exception {
        AcNord0429PlayActivity activity = openLiveView();
        RecyclerView presets = presets(activity);
        // Outside edit mode a tap on an empty preset sets it; the toast is the preset_add string
        // with the number 1 appended.
        presets.getChildAt(0).performClick();
        waitFor(() -> toast().equals(activity.getString(R.string.preset_add) + 1));
        assertEquals("Preset set: 1", toast()); // the text keeps its space
        // The first screen is taken down by hand before the play field is reassigned, because
        // tearDown only reaches the last controller.
        play.pause().stop().destroy();

        // the next live view reads the preset back from the database
        Intent again = new Intent(app, AcNord0429PlayActivity.class).putExtras(activity.getIntent());
        play = Robolectric.buildActivity(AcNord0429PlayActivity.class, again).setup();
        AcNord0429PlayActivity next = play.get();
        RecyclerView stored = presets(next);
        // The image path comes from adapter data read back from the database by the new screen.
        String image = ((PrePointAdapter) stored.getAdapter()).getData().get(0).getImagePath();
        assertTrue(new File(image).length() > 0);
        stored.getChildAt(0).performClick();
        // With a stored preset, the same tap now jumps to it; the toast is preset_jump plus 1.
        assertEquals(next.getString(R.string.preset_jump) + 1, toast());

        // edit mode: tap to mark, delete clears the picture (and it stays cleared)
        click(next, R.id.tv_preset_edit);
        stored.getChildAt(0).performClick();
        click(next, R.id.tv_preset_delete);
        // Queries the database directly for up to six PrePoint rows of this device ordered by
        // SER_NUM; the first row's image path must be empty.
        assertEquals("", new Select().from(PrePoint.class).where(PrePointModelAdapter.DEV_ID.eq(next.playLayout.getCurrentNode().getDevId()))
                .orderBy(PrePointModelAdapter.SER_NUM, true).limit(6).queryList().get(0).getImagePath());
    }

    @Test
    public void panelsAndMenuEntries() throws Exception {
        // The config is seeded before the screen opens so its first reads return it; keys 110 and
        // 112 hold the light type and the motion settings, as the LightType and Motion checks
        // below show.
        camera.set(109, CameraModel.ALL_CHANNELS, "{\"Light_Conf\":[1,1]}");
        camera.set(110, CameraModel.ALL_CHANNELS, "{\"LightType\":1,\"Bright\":30}");
        camera.set(112, CameraModel.ALL_CHANNELS, "{\"Motion\":{\"Enable\":0,\"Level\":2}}");
        AcNord0429PlayActivity activity = openLiveView();

        // light: the entry shows once the camera says the channel has one; its panel shows the type
        waitFor(() -> activity.menuAdapter.getData().stream().anyMatch(bean -> bean.name.equals(activity.getString(R.string.light_lamps_))));
        // An extra idle lets the menu's RecyclerView bind the new entry as a child, since menu()
        // only searches bound children.
        shadowOf(Looper.getMainLooper()).idle();
        menu(activity, R.string.light_lamps_);
        waitFor(() -> activity.layout_light_lamp.getVisibility() == View.VISIBLE);
        // LightType 1 shows as rb_light2, and tapping rb_light3 writes LightType 2, so each radio
        // button sits one place above its type value.
        assertEquals(R.id.id__rb_light2, activity.rg_light.getCheckedRadioButtonId());
        click(activity, R.id.id__rb_light3);
        // Polls the camera's stored config, which shows the change was sent to the camera and not
        // only shown on screen.
        waitFor(() -> camera.get(110, CameraModel.ALL_CHANNELS).getIntValue("LightType") == 2);

        // alarm: the server takes the push id, the button says on, the camera's motion alarm is on
        click(activity, R.id.id__btn_alarm);
        waitFor(() -> text(activity, R.id.id__btn_alarm).equals(activity.getString(R.string.alert_on)));
        // Both polls must pass: the label reads alert_on and the camera's Motion.Enable turns from
        // 0 to 1.
        waitFor(() -> camera.get(112, CameraModel.ALL_CHANNELS).getJSONObject("Motion").getIntValue("Enable") == 1);

        // full screen and back
        click(activity, R.id.id__iv_full_screen);
        // The test then applies a landscape configuration through the controller itself to reach
        // the landscape layout.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration land = new Configuration(activity.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        play.configurationChange(land);
        assertEquals(View.VISIBLE, activity.ll_land_control_layout2.getVisibility());
        assertEquals(View.GONE, activity.title_layout.getVisibility());
        click(activity, R.id.id__ib_exit_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // settings, playback and alarm events start their screens for the selected channel
        click(activity, R.id.id__btn_setting);
        // Each next() consumes the intent it checks, so the three checks see the three starts in
        // order.
        assertEquals(AcNord0429DvrSetActivity.class.getName(), next(activity).getComponent().getClassName());
        menu(activity, R.string.play_s_s_back);
        assertEquals(AcNord0429PlayBackActivity.class.getName(), next(activity).getComponent().getClassName());
        menu(activity, R.string.dev_message);
        assertEquals(AcNord0429AcAlarmEvent.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void theQualityButtonsAskForTheirStreamAlsoWhileNothingPlays() throws Exception {
        AcNord0429PlayActivity activity = openLiveView();
        waitFor(() -> activity.nordf0429rbMainStream.isChecked());
        // Stopping the player directly makes the stream end, so no stream is playing when the
        // quality button is tapped.
        activity.playLayout.players[0].player.stop(); // the stream ends
        click(activity, R.id.id_quality_high);
        // The stream type still becomes 0 although nothing was playing.
        assertEquals(0, activity.playLayout.getStreamType());
    }

    @Test
    public void theWheelDialogReportsTheValueItShowsWhenConfirmedUnmoved() {
        int[] chosen = {-1};
        // The dialog is given 5 as the value it shows; the callback writes into a one-element
        // array, which starts at -1 so a callback that never runs fails the assertion.
        PtzWheelDialog dialog = new PtzWheelDialog(app, 0, "Speed", 5, value -> chosen[0] = value, 10);
        dialog.rootView.findViewById(R.id.id__btn_sure).performClick();
        assertEquals(5, chosen[0]);
    }

    @Test
    public void talkStartsOnceTheMicrophoneIsGranted() throws Exception {
        // Overrides the grant made in setUp, so talk first has to wait for the microphone.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        AcNord0429PlayActivity activity = openLiveView();
        waitFor(() -> activity.playLayout.isPlaying());
        menu(activity, R.string.talks_);
        // Talk must not start while the permission is denied.
        assertTrue(!activity.playLayout.players[0].player.isTalking());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Delivers the grant through the screen's result callback, as the system would after the
        // user allows it, with 258 as the request code.
        activity.onRequestPermissionsResult(258, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.playLayout.players[0].player.isTalking());
        // Besides talk starting, the Talk menu entry must show as checked.
        assertTrue(activity.findMenuBean(Nord0429MenuBean.MenuType.Talk).isChecked());
    }

    @Test
    public void aWrongDevicePasswordShowsNoFrame() throws Exception {
        // Registering the same id again with another password is expected to leave the app's
        // password wrong, so the player stops without drawing a frame.
        CameraModel.add("UMID0001", "admin", "other", 600);
        AcNord0429PlayActivity activity = openLiveView();
        waitFor(() -> activity.playLayout.players[0].getPlayerState() == VideoPlayer.STATE_STOPPED);
        assertFalse(activity.playLayout.isPlaying());
        assertFalse(activity.playLayout.players[0].playerView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anUnpaid4GCameraAsksForARechargeUntilItsDataIsPaid() throws Exception {
        camera.withSim4g();
        AcNord0429PlayActivity activity = openLiveView();
        // The latest dialog may still be null before the recharge check answers, so both null and
        // showing are polled.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.getString(R.string.traffic_recharge1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.playLayout.isPlaying());
        // After the data is paid, pausing and resuming the screen makes it check again and start
        // playing.
        camera.payDataByTest();
        play.pause().resume();
        waitFor(() -> activity.playLayout.isPlaying());
    }
}
