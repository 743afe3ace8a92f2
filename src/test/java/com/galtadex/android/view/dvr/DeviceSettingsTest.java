/*
 * Checks the device settings screens reached from the menu of the logged-in account's only device
 * card, against a fresh CloudServer holding alice's Door device and a CameraModel for its umid at
 * version 600. Each test opens settings or sharing through openFromCard, changes something, and
 * waits until the camera model, the server or the screen shows the new value. The user and
 * password fields choose the account before login, so a test can act as another account by setting
 * them first. Screens are chained by building each started intent, and the tap throttle and main
 * looper are reset around every test.
 */
package com.galtadex.android.view.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.AppUnderTest;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.main.config.event.DevRefreshEvent;
import app.main.config.util.ClickUtils;
import camera.CameraModel;
import cloudserver.CloudServer;

/** The device settings as a user reaches them: device card menu, settings, the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DeviceSettingsTest {
    private CloudServer server;
    private AcNord0429Application app;
    private AcNord0429MainHomeActivity home;
    private RecyclerView list;
    /**
     * The model for the door's umid; tests seed it with answers before opening a screen and read
     * it back to check what the app wrote.
     */
    private CameraModel camera;
    /**
     * The server's id for alice's Door device, needed to share that device to another account.
     */
    private String door;
    /**
     * Read by openFromCard at login; a test that changes both before opening a screen acts as that
     * account.
     */
    private String user = "alice";
    private String password = "secret1";

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        door = server.addDevice("alice", "Door", "UMID0001", 0, 1);
        // Clearing first drops models earlier tests added, so only entries made here answer.
        CameraModel.clear();
        camera = CameraModel.add("UMID0001", "admin", "", 600);
        app = AppUnderTest.restartOn(server.address());
    }

    /**
     * The card throttles repeated taps on one view id by a clock that each test starts again, and
     * bound views take no tap until the main looper has turned once since the last.
     */
    @Before
    @After
    public void forgetTheLastTap() {
        ClickUtils.isFastClick(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppUnderTest.waitFor(Duration.ofMillis(10), condition);
    }

    /**
     * Waits for a started activity, checks its class and builds it fully from that intent, so
     * extras reach the new screen as the app set them.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Never null, so waits can compare with equals before any toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Logs in on the login screen and opens the first card's menu entry (rl_set, rl_share). */
    private <T extends Activity> T openFromCard(int entry, Class<T> type) throws InterruptedException {
        // A fresh login screen per call, so a test can log in again after changing the account
        // fields.
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id__login_username)).setText(user);
        ((EditText) login.findViewById(R.id.id__login_password)).setText(password);
        login.findViewById(R.id.id__btnLogin).performClick();
        home = next(login, AcNord0429MainHomeActivity.class);
        list = home.findViewById(R.id.id__lvLive);
        // Waits for a real card: a single child that has a name view, so its menu button exists
        // before it is tapped.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        // The menu dialog is the latest one shown; entry picks settings or sharing in it, and the
        // screen is started from home.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return next(home, type);
    }

    /** The settings screen once it has asked the camera (version 535 and up) for its abilities. */
    private AcNord0429DvrSetActivity openSettings() throws InterruptedException {
        AcNord0429DvrSetActivity set = openFromCard(R.id.rl_set, AcNord0429DvrSetActivity.class);
        // The field stays null until the camera's answer is handled, whatever it holds; a camera
        // with no abilities still sets it, with result -1.
        waitFor(() -> set.devAbilityLevel != null);
        return set;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void renamingAChannelKeepsTheDevicesTitle() throws Exception {
        AcNord0429DvrSetActivity set = openSettings();
        assertEquals("Door", text(set, R.id.id__title));
        // The only channel is labelled with the device name and its number, Door 1.
        assertEquals("Door 1", text(set, R.id.tv_channel_name));
        set.findViewById(R.id.id__ll_modify_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // findEdit returns the first EditText in the dialog's view tree, the rename input here.
        findEdit(dialog.getWindow().getDecorView()).setText("Gate");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(set, R.id.tv_channel_name).equals("Gate"));
        assertEquals(app.getString(R.string.modify_s_success), toast());
        // Only the channel label changes; the title keeps the device name.
        assertEquals("Door", text(set, R.id.id__title));
    }

    @Test
    public void aDeviceSharedToTheUserIsNotRenamed() throws Exception {
        server.addAccount("bob", "secret2");
        // bob gets a share of alice's Door, so his only card is a shared device.
        server.addShare(door, "bob");
        user = "bob";
        password = "secret2";
        AcNord0429DvrSetActivity set = openSettings();
        set.findViewById(R.id.id__ll_modify_name).performClick();
        // The refusal comes at once, without a request, so no wait is needed.
        assertEquals(app.getString(R.string.not_support_modify), toast());
    }

    @Test
    public void parametersAreSavedOnTheServer() throws Exception {
        AcNord0429DvrSetActivity set = openSettings();
        set.findViewById(R.id.id__ll_param).performClick();
        // a device on its sub stream keeps it when only the name is saved
        Intent intent = shadowOf(set).getNextStartedActivity();
        // The node arrives serialized in the extra; putting the changed copy back gives the edit
        // screen a device on stream 1.
        Nord0429PlayNode node = (Nord0429PlayNode) intent.getSerializableExtra("node");
        node.setDev_stream_no(1);
        AcNord0429ModifyDeviceActivity modify = Robolectric.buildActivity(AcNord0429ModifyDeviceActivity.class, intent.putExtra("node", node)).setup().get();
        assertEquals("UMID0001", text(modify, R.id.id__et_umid));
        ((EditText) modify.findViewById(R.id.id__et_dev_name)).setText("Porch");
        modify.findViewById(R.id.id__bt_save).performClick();
        waitFor(modify::isFinishing);
        // The settings title follows the saved name without reopening the screen.
        assertEquals("Porch", text(set, R.id.id__title));
        // Posting the refresh event makes home reload its list, which must now show Porch from the
        // server.
        EventBus.getDefault().post(new DevRefreshEvent());
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().equals("Porch"));
        // The stream set above survives a save that changed only the name.
        assertEquals(1, app.getNodeList().get(0).getDev_stream_no());
    }

    @Test
    public void alarmSettingsReadAndWriteTheCameraAndThePush() throws Exception {
        // Seeds multi-alarm as on, and channel 0 with motion off at level 2 and video loss on.
        camera.set(109, CameraModel.ALL_CHANNELS, "{\"Enable_Milti_Alarm\":1}");
        camera.set(112, 0, "{\"Motion\":{\"Enable\":0,\"Level\":2},\"VideoLose\":{\"Enable\":1}}");
        AcNord0429DvrSetActivity set = openSettings();
        set.findViewById(R.id.id__ll_common_alarm).performClick();
        AcAcNord0429MultiAlarmSettings alarm = next(set, AcAcNord0429MultiAlarmSettings.class);
        String[] levels = app.getResources().getStringArray(R.array.sensor_type);
        // Camera level 2 shows as levels[1], the second entry: level n is shown as entry n-1.
        waitFor(() -> text(alarm, R.id.tv_motion_level).equals(levels[1]));
        assertTrue(((SwitchCompat) alarm.findViewById(R.id.id__toggle_video_lose_switch)).isChecked());
        // The human motion row stays hidden for this camera.
        assertEquals(View.GONE, alarm.findViewById(R.id.cl_human_motion).getVisibility());

        alarm.findViewById(R.id.id__toggle_action_switch).performClick();
        // Toggling motion writes Enable 1 back to channel 0 on the camera.
        waitFor(() -> camera.get(112, 0).getJSONObject("Motion").getIntValue("Enable") == 1);
        alarm.findViewById(R.id.ll_motion_level).performClick();
        AcNord0429AcAlarmMotionDetect detect = next(alarm, AcNord0429AcAlarmMotionDetect.class);
        ListView choices = detect.findViewById(R.id.id__list);
        // Position 2 is the third choice; by the n-1 mapping it is saved as Level 3 and shown as
        // levels[2].
        choices.performItemClick(null, 2, 2);
        // The chosen level is handed back by hand, giving the alarm screen the detect screen's
        // result intent.
        shadowOf(alarm).receiveResult(detect.getIntent(), Activity.RESULT_OK, shadowOf(detect).getResultIntent());
        waitFor(() -> camera.get(112, 0).getJSONObject("Motion").getIntValue("Level") == 3);
        assertEquals(levels[2], text(alarm, R.id.tv_motion_level));

        SwitchCompat notify = alarm.findViewById(R.id.id__toggle_notify);
        // Push starts off, and the tap must turn it on.
        assertFalse(notify.isChecked());
        notify.performClick();
        waitFor(() -> toast().equals(app.getString(R.string.modify_s_success)) && !alarm.isFinishing());
        // A new instance built from the same intent must read push back as on, so the setting was
        // stored and not only toggled on screen.
        Activity again = Robolectric.buildActivity(AcAcNord0429MultiAlarmSettings.class, alarm.getIntent()).setup().get();
        waitFor(() -> ((SwitchCompat) again.findViewById(R.id.id__toggle_notify)).isChecked());
    }

    @Test
    public void theRecordingPlanShowsADaysSlotsAndSavesATickedType() throws Exception {
        // One slot from 28800 s to 43200 s, that is 8 h to 12 h, shown as 08:00-12:00, with motion
        // recording unticked.
        camera.set(107, 0, "{\"Plan\":{\"WeekSect\":[{\"Schedule\":[{\"start_time\":28800,\"end_time\":43200,"
                + "\"ena_general\":1,\"ena_inputalarm\":-1,\"ena_motion\":0,\"ena_analyalarm\":-1}]}]}}");
        AcNord0429DvrSetActivity set = openSettings();
        set.findViewById(R.id.id__ll_video_plan).performClick();
        AcNord0429VideoPlanActivity plan = next(set, AcNord0429VideoPlanActivity.class);
        RecyclerView slots = plan.findViewById(R.id.id__rv_plan);
        waitFor(() -> slots.getChildCount() == 1);
        View slot = slots.getChildAt(0);
        assertEquals("08:00-12:00", ((TextView) slot.findViewById(R.id.id__tv_time)).getText().toString());
        // The alarm box is expected hidden for this slot.
        assertEquals(View.GONE, slot.findViewById(R.id.id__cb_alarm).getVisibility());
        // Ticking motion and saving must write ena_motion 1 into the same slot of day 0.
        slot.findViewById(R.id.id__cb_motion).performClick();
        plan.findViewById(R.id.id__bt_save).performClick();
        waitFor(() -> camera.get(107, 0).getJSONObject("Plan").getJSONArray("WeekSect").getJSONObject(0)
                .getJSONArray("Schedule").getJSONObject(0).getIntValue("ena_motion") == 1);
    }

    @Test
    public void sharesAreListedAddedAndEnded() throws Exception {
        server.addAccount("bob", "secret2");
        AcNord0429ShareDevActivity share = openFromCard(R.id.rl_share, AcNord0429ShareDevActivity.class);
        RecyclerView shares = share.findViewById(R.id.id__rv_share);
        ((EditText) share.findViewById(R.id.id__et_share_to)).setText("nobody");
        // An account the server does not know is refused with the failure toast.
        share.findViewById(R.id.id__bt_share).performClick();
        waitFor(() -> toast().equals(app.getString(R.string.modify_s_failed)));
        ((EditText) share.findViewById(R.id.id__et_share_to)).setText("bob");
        share.findViewById(R.id.id__bt_share).performClick();
        // A share to bob appears as one row naming him.
        waitFor(() -> shares.getChildCount() == 1);
        assertEquals("bob", ((TextView) shares.getChildAt(0).findViewById(R.id.tv_to_user)).getText().toString());
        // Deleting the row ends the share, and the list empties.
        shares.getChildAt(0).findViewById(R.id.iv_delete_share).performClick();
        waitFor(() -> shares.getChildCount() == 0);
    }

    @Test
    public void aNewDevicePasswordReachesCameraAndServer() throws Exception {
        AcNord0429DvrSetActivity set = openSettings();
        set.findViewById(R.id.id__ll_pwd_manager).performClick();
        AcNord0429AcDevSetPassword password = next(set, AcNord0429AcDevSetPassword.class);
        ViewGroup rows = password.findViewById(R.id.id__ll_values);
        // The password screen builds four input rows from the camera's answer; the new password
        // goes into the fourth.
        waitFor(() -> rows.getChildCount() == 4);
        ((EditText) rows.getChildAt(3)).setText("new1");
        password.findViewById(R.id.id__bt_save).performClick();
        waitFor(() -> toast().equals(app.getString(R.string.modify_s_success)) && set.devAbilityLevel != null);
        // the settings screen now logs in with the new password
        set.findViewById(R.id.id__ll_dev_info).performClick();
        AcNord0429AcDevInfoNew info = next(set, AcNord0429AcDevInfoNew.class);
        // Device info reads version 600 from the camera, so a request with the changed password
        // was answered.
        waitFor(() -> text(info, R.id.tv_current).equals("600"));
    }

    @Test
    public void theVersionScreenUpdatesTheCameraToItsNewestVersion() throws Exception {
        // The model offers version 610 against the installed 600.
        camera.set(CameraModel.UPDATE, CameraModel.ALL_CHANNELS, "{\"NewVersion\":610}");
        AcNord0429DvrSetActivity set = openSettings();
        set.findViewById(R.id.id__ll_dev_info).performClick();
        // nothing opens the version screen: it takes the extras the device info screen is given
        Intent intent = shadowOf(set).getNextStartedActivity().setClass(app, AcAcNord0429DeviceVersion.class);
        // Built from the info screen's intent with only the target class changed, so it gets the
        // same extras.
        AcAcNord0429DeviceVersion version = Robolectric.buildActivity(AcAcNord0429DeviceVersion.class, intent).setup().get();
        waitFor(() -> text(version, R.id.tv_current).equals("600") && text(version, R.id.tv_new).equals("610"));
        // Updating moves the current version to 610 on the screen.
        version.findViewById(R.id.id__update_version).performClick();
        waitFor(() -> text(version, R.id.tv_current).equals("610"));
    }

    @Test
    public void oldFirmwareTakesTheOldScreensAndHasNoRecordingPlan() throws Exception {
        // Version 534 is below the 535 the ability request needs; the clock answer is what the
        // time screen reads and rewrites.
        CameraModel old = CameraModel.add("UMID0001", "admin", "", 534).set(101, CameraModel.ALL_CHANNELS, "{\"Time\":\"2026-01-01 08:00:00\"}");
        AcNord0429DvrSetActivity set = openFromCard(R.id.rl_set, AcNord0429DvrSetActivity.class);
        // With no abilities awaited, the loading dialog closing marks the end of the settings
        // screen's probe.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        set.findViewById(R.id.id__ll_video_plan).performClick();
        assertEquals(app.getString(R.string.dev_nots__support), toast());
        // The unsupported toast comes with no screen started.
        assertNull(shadowOf(set).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle(); // the rows take one click per looper turn
        set.findViewById(R.id.id__ll_common_alarm).performClick();
        // This firmware opens AcNord0429AcAlertSettings instead of the multi-alarm screen.
        next(set, AcNord0429AcAlertSettings.class);
        set.findViewById(R.id.id__ll_time_set).performClick();
        AcNord0429AcDevTime time = next(set, AcNord0429AcDevTime.class);
        ViewGroup rows = time.findViewById(R.id.id__ll_values);
        // Two rows, the second holding the camera's time, which the test rewrites.
        waitFor(() -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(1)).setText("2026-02-02 09:00:00");
        time.findViewById(R.id.id__bt_save).performClick();
        // The saved time reaches the old camera model.
        waitFor(() -> "2026-02-02 09:00:00".equals(old.get(101, CameraModel.ALL_CHANNELS).getString("Time")));
        // a screen opened without the device's name carries the row's
        set.findViewById(R.id.id__ll_record_storage).performClick();
        assertEquals(app.getString(R.string.set_s_storage), text(next(set, AcNord0429AcRecordStorageManage.class), R.id.id__title));
    }

    @Test
    public void aCameraWithoutAbilitiesOrOutOfReach() throws Exception {
        AcNord0429DvrSetActivity set = openSettings();
        // -1 is the result left when the camera answered no abilities.
        assertEquals(-1, set.devAbilityLevel.getResult());
        set.findViewById(R.id.id__ll_video_image_control).performClick();
        AcNord0429AcDevImageControl image = next(set, AcNord0429AcDevImageControl.class);
        // Without abilities the image screen gets no reversion extra.
        assertFalse(image.getIntent().hasExtra("reversion"));
        // an operation the camera was never given is not answered with made-up values
        waitFor(() -> toast().equals(app.getString(R.string.s_get_failed)));
        // A failed read draws no value rows.
        assertEquals(0, ((ViewGroup) image.findViewById(R.id.id__ll_values)).getChildCount());
        // The camera settings screen, built from the same intent, must also leave out reversion;
        // the idle lets the row take a tap.
        AcNord0429CameraSetActivity cameraSet = Robolectric.buildActivity(AcNord0429CameraSetActivity.class, set.getIntent()).setup().get();
        waitFor(() -> cameraSet.devAbilityLevel != null);
        shadowOf(Looper.getMainLooper()).idle();
        cameraSet.findViewById(R.id.id__ll_video_image_control).performClick();
        assertFalse(next(cameraSet, AcNord0429AcDevImageControl.class).getIntent().hasExtra("reversion"));

        // With every model gone the camera is out of reach, and a new settings screen reports that
        // it could not get the versions.
        CameraModel.clear();
        Robolectric.buildActivity(AcNord0429DvrSetActivity.class, set.getIntent()).setup();
        waitFor(() -> toast().equals(app.getString(R.string.get_dev_versions__failed)));
    }

    /**
     * Depth-first over children in order; the first EditText found wins, and null means the tree
     * has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
