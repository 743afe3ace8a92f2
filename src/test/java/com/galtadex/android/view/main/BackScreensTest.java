/*
 * These tests reach the secondary screens from the home screen after a real login against a fresh
 * cloud server: device card buttons, the me and album tabs, and the live view menu. Each new
 * screen is built by next() from the intent its parent started, and the test checks that the
 * intent names the expected activity. Server data such as devices, events and data plans is set
 * before logging in. Waits poll, and click() idles the main looper so that posted work finishes
 * before the next step. Stubs outside the server, such as CameraModel and CloudStorageBilling,
 * seed device recordings and paid state.
 */
package com.galtadex.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtadex.android.AppUnderTest;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429AboutVersionActivity;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.cloud.AcNord0429PayYunServiceActivity;
import com.galtadex.android.view.cloud.AcNord0429WebActivity;
import com.galtadex.android.view.realview.AcNord0429PlayActivity;
import com.galtadex.android.view.realview.AcNord0429PlayBackActivity;
import com.galtadex.android.view.realview.LiveViewTest;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.base.util.PlayNodeFactory;
import app.dialog.ListSelectorDialog;
import billing.CloudStorageBilling;
import camera.CameraModel;
import cloudserver.CloudServer;

/** Album, alarm events, playback, cloud pages and about, reached from the home screen after a login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BackScreensTest {
    private CloudServer server;
    private AcNord0429Application app;
    /**
     * Null until login() builds it; tearDown destroys it only then.
     */
    private ActivityController<AcNord0429MainHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        app = AppUnderTest.restartOn(server.address());
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike the device list test, these waits pass a zero duration to the shared helper.
        AppUnderTest.waitFor(Duration.ZERO, condition);
    }

    /** A click, then the main looper runs (butterknife's clicks are debounced until then). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen and opens the home screen on the given tab. */
    private AcNord0429MainHomeActivity login(int tab) throws InterruptedException {
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id__login_username)).setText("alice");
        ((EditText) login.findViewById(R.id.id__login_password)).setText("secret1");
        login.findViewById(R.id.id__btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(AcNord0429MainHomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ((ViewGroup) home.get().findViewById(R.id.id__main_tabs)).getChildAt(tab).performClick();
        // Idling lets the tab switch take effect before the caller looks up that tab's views.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    /** The first device card's view with this id, once the list has loaded. */
    private View card(int id) throws InterruptedException {
        RecyclerView list = home.get().findViewById(R.id.id__lvLive);
        // Waits until the first card exists and has this particular view, because the card's
        // content can fill in after the card is laid out.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null);
        return list.getChildAt(0).findViewById(id);
    }

    /** Starts the screen that the given one started last, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so repeated calls step through
        // started screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void bothRechargeEntriesOpenTheDevicesPageOnTheServerOfTheLogin() throws Exception {
        // A second server lets the test check that the recharge page uses the address picked on
        // the login screen, not the default test server.
        CloudServer other = new CloudServer();
        other.start();
        try {
            other.addAccount("alice", "secret1");
            other.addDevice("alice", "Van", "UMID0004", 2, 1);
            other.setDeviceState("UMID0004", 1);
            AcNord0429UserLoginActivity first = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
            click(first.findViewById(R.id.id__log_btn));
            // The server popup is held in a private field of the login screen and is read by
            // reflection to reach its address field.
            View popup = ReflectionHelpers.<PopupWindow>getField(first, "serverPopup").getContentView();
            ((EditText) popup.findViewById(R.id.id__server_id)).setText(other.address());
            click(popup.findViewById(R.id.id__button1_sure));
            // This login goes to the second server, which has its own copy of the account and the
            // 4G device.
            login(0);
            // The expected page is built from the second server's address plus the device serial.
            String url = "http://" + other.address() + "/boss-wx/?keyTime=1624440888266#/renew?sn=UMID0004";
            card(R.id.tv_traffic_btn).performClick();
            AcNord0429WebActivity web = next(home.get(), AcNord0429WebActivity.class);
            WebView page = web.findViewById(R.id.id__webView);
            assertEquals(url, shadowOf(page).getLastLoadedUrl());
            assertTrue(page.getSettings().getJavaScriptEnabled());

            // live view's Data plan entry
            card(R.id.play_iv).performClick();
            ActivityController<AcNord0429PlayActivity> play = Robolectric.buildActivity(AcNord0429PlayActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
            // Picks the data traffic entry from the live view's menu, the second way to reach the
            // same page.
            LiveViewTest.menu(play.get(), R.string.data_traffic);
            web = next(play.get(), AcNord0429WebActivity.class);
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.id__webView)).getLastLoadedUrl());
            // The play screen is not handled by tearDown, so it is wound down here.
            play.pause().stop().destroy();
        } finally {
            // In finally, so the second server is stopped even when an assertion fails.
            other.stop();
        }
    }

    @Test
    public void cloudStorageShowsWhetherTheChannelIsPaid() throws Exception {
        server.addDevice("alice", "Door", "UMID0001", 0, 1);
        login(0);
        card(R.id.ll_cloud_service).performClick();
        AcNord0429PayYunServiceActivity pay = next(home.get(), AcNord0429PayYunServiceActivity.class);
        pay.findViewById(R.id.id__btn_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Before any payment is recorded, the channel shows as unpaid after the buy button.
        assertEquals(app.getString(R.string.cloud_s_unpaid), ((TextView) pay.findViewById(R.id.id__tv_state)).getText().toString());
        CloudStorageBilling.setPaidByTest("UMID0001", 0);
        // A new instance is built from the same intent so the screen shows the state that has just
        // been recorded.
        pay = Robolectric.buildActivity(AcNord0429PayYunServiceActivity.class, pay.getIntent()).setup().get();
        assertEquals(app.getString(R.string.cloud_s_paid), ((TextView) pay.findViewById(R.id.id__tv_state)).getText().toString());
    }

    @Test
    public void mePageOpensAboutAndVersion() throws Exception {
        AcNord0429MainHomeActivity activity = login(2);
        activity.findViewById(R.id.id__tv_about).performClick();
        AcNord0429AcTest about = next(activity, AcNord0429AcTest.class);
        assertEquals("About  SLink", about.nordf0429title.getText().toString());
        // The about screen's grid is expected to hold 16 children.
        assertEquals(16, about.gridLayout.getChildCount());
        activity.findViewById(R.id.id__tv_version).performClick();
        AcNord0429AboutVersionActivity version = next(activity, AcNord0429AboutVersionActivity.class);
        assertEquals("Version 3.1.1", ((TextView) version.findViewById(R.id.id__tv_version)).getText().toString());
    }

    private static String day(int daysBack) {
        // Calendar.add crosses month and year ends, so day(1) is always the real previous day; the
        // format is year-month-day in the default locale.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.id__tv_desc)).getText().toString();
    }

    @Test
    public void alarmEventsListTheDaysEventsPlayAClipAndFollowTheCalendar() throws Exception {
        server.addDevice("alice", "Door", "UMID0001", 0, 2);
        // Today channel 1 has a type 1 event at 10:00 and a type 7 event at 11:00, channel 2 has
        // one at 12:00, and yesterday channel 1 has a type 3 event.
        server.addEvent("UMID0001", 1, 1, day(0) + " 10:00:00", day(0) + " 10:00:30", "http://127.0.0.1/a.mp4");
        server.addEvent("UMID0001", 1, 7, day(0) + " 11:00:00", day(0) + " 11:00:30", "http://127.0.0.1/b.mp4");
        server.addEvent("UMID0001", 2, 1, day(0) + " 12:00:00", day(0) + " 12:00:30", "http://127.0.0.1/c.mp4");
        server.addEvent("UMID0001", 1, 3, day(1) + " 09:00:00", day(1) + " 09:00:30", "http://127.0.0.1/d.mp4");
        login(0);
        card(R.id.ll_cloud_event).performClick();
        AcNord0429AcAlarmEvent events = next(home.get(), AcNord0429AcAlarmEvent.class);
        RecyclerView list = events.findViewById(R.id.id__recyclerView);
        // channel 1's events of today, newest first; type 7 is none of the named ones: motion
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(rowText(list, 0).endsWith(app.getString(R.string.s_alarminfo_move)));
        assertTrue(rowText(list, 1).endsWith(app.getString(R.string.s_alarminfo_equipment)));
        // Row 1 is the older 10:00 event, whose clip URL the player should then load.
        click(list.getChildAt(1));
        VideoView video = (VideoView) ((ViewGroup) events.findViewById(R.id.id__player)).getChildAt(0);
        waitFor(() -> "http://127.0.0.1/a.mp4".equals(shadowOf(video).getVideoURIString()));
        // motion alarms unchecked in the alarm type list (the last type)
        click(events.findViewById(R.id.id__tv_filte_alarm));
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is found two parents above one of its text views.
        RecyclerView typeList = (RecyclerView) types.findViewById(R.id.id__textView).getParent().getParent();
        // Position 15 is the last alarm type; scrolling first makes sure its view holder exists.
        typeList.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
        click(typeList.findViewHolderForAdapterPosition(15).itemView.findViewById(R.id.id__checkBox));
        click(types.getButton(AlertDialog.BUTTON_POSITIVE));
        // With motion unchecked only the 10:00 equipment event is left in today's list.
        assertEquals(1, list.getChildCount());
        // yesterday, picked in the calendar
        click(events.findViewById(R.id.id__tv_filte_time));
        MaterialCalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.id__calendarView);
        // When today is the first of the month, yesterday lies in the previous month, so the first
        // view in the calendar's top child is clicked to step back one month.
        if (day(0).endsWith("-01")) click(((ViewGroup) calendar.getChildAt(0)).getChildAt(0));
        ViewGroup days = (ViewGroup) calendar.getChildAt(1);
        for (int i = 0; i < days.getChildCount(); i++) {
            // Day labels carry no leading zero: a day part of "09" goes through parseInt to 9 and
            // is compared as "9".
            if (((TextView) days.getChildAt(i)).getText().toString().equals(String.valueOf(Integer.parseInt(day(1).substring(8))))) {
                click(days.getChildAt(i));
                break;
            }
        }
        // The list reloads for the chosen day, leaving the single type 3 event of yesterday.
        waitFor(() -> list.getChildCount() == 1 && rowText(list, 0).endsWith(app.getString(R.string.s_alarminfo_video_cover)));
        assertEquals(day(1), ((TextView) events.findViewById(R.id.id__tv_filte_time)).getText().toString());
    }

    /** The tab at this position of a CommonTabLayout. */
    private static View tab(Activity activity, int layoutId, int position) {
        // The tabs are the children of the layout's first child, not of the layout itself.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(layoutId)).getChildAt(0)).getChildAt(position);
    }

    /** Whether an image view under this view shows a frame. */
    private static boolean frameShown(View view) {
        // Recursion returns true at the first image view with a drawable anywhere under the given
        // view.
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (frameShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void playbackPlaysACloudClipAndTheDevicesRecordingsOfAChannel() throws Exception {
        server.addDevice("alice", "Door", "UMID0001", 0, 2);
        server.addEvent("UMID0001", 1, 1, day(0) + " 10:00:00", day(0) + " 10:00:30", "http://127.0.0.1/a.mp4");
        // Gives the camera recordings that the SD card tab can play.
        CameraModel.add("UMID0001", "admin", "", 600);
        login(0);
        card(R.id.ll_playback).performClick();
        AcNord0429PlayBackActivity playback = next(home.get(), AcNord0429PlayBackActivity.class);
        RecyclerView files = playback.findViewById(R.id.rpid98rv);
        // The cloud tab lists the one clip added on the server.
        waitFor(() -> files.getChildCount() == 1);
        click(files.getChildAt(0));
        VideoView video = (VideoView) ((ViewGroup) playback.findViewById(R.id.id__player)).getChildAt(0);
        waitFor(() -> "http://127.0.0.1/a.mp4".equals(shadowOf(video).getVideoURIString()));
        // recording the clip (here it can't be fetched): the button shows recording, then idle again
        ImageButton record = playback.findViewById(R.id.id__id__btn_record);
        record.performClick();
        // The drawable's resource id shows the recording state right after the click, and the wait
        // below sees it return to idle.
        assertEquals(R.drawable.nordd0429_btn_recording, shadowOf(record.getDrawable()).getCreatedFromResId());
        waitFor(() -> shadowOf(record.getDrawable()).getCreatedFromResId() == R.drawable.nordd0429_btn_record_new);
        // the SD card tab plays the first channel's recordings; another channel is picked in the list
        click(tab(playback, R.id.id__tabLayout, 1));
        // The channel names come from the app's own device list, the same source the selector
        // button uses.
        List<Nord0429PlayNode> channels = app.getDeviceList().get(0).getChildren();
        Button channel = playback.findViewById(R.id.id__btn_select_ch);
        assertEquals(channels.get(0).getName(), channel.getText().toString());
        // A frame appears in the video area only once the first channel's recording plays.
        waitFor(() -> frameShown(playback.findViewById(R.id.id__rl_video)));
        click(channel);
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.id__ll_item_view);
        click(items.getChildAt(2)); // the second channel (after a separator)
        assertEquals(channels.get(1).getName(), channel.getText().toString());
        // the back key once closes the list and tells its cancel listener once
        click(channel);
        // An array holds the count because the lambda can only capture an effectively final
        // variable.
        int[] cancels = {0};
        ((ListSelectorDialog) playback.remotePlayFragment.getChildFragmentManager()
                .findFragmentByTag(ListSelectorDialog.class.getName())).setCancelListener(() -> cancels[0]++);
        Dialog list = ShadowDialog.getLatestDialog();
        // Both key down and key up are sent, as a real back key press would be; the listener must
        // still count only one cancel.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, cancels[0]);
        assertFalse(list.isShowing());
        // back on the cloud tab, its date tabs are not doubled
        click(tab(playback, R.id.id__tabLayout, 0));
        waitFor(() -> playback.findViewById(R.id.tab_date) != null);
        // Returning to the cloud tab must leave exactly 30 date tabs, not a second set added to
        // the first.
        assertEquals(30, ((ViewGroup) ((ViewGroup) playback.findViewById(R.id.tab_date)).getChildAt(0)).getChildCount());
    }

    @Test
    public void albumShowsSavedPhotosAndDeletesTheChecked() throws Exception {
        // A saved photo lives under the image root in a folder named after the device serial; the
        // file holds a single byte.
        File photo = new File(PlayNodeFactory.getImageRoot() + "UMID0001/20260101120000.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1});
        AcNord0429MainHomeActivity activity = login(1);
        RecyclerView photos = activity.findViewById(R.id.id__viewPager).findViewById(R.id.id__recyclerView);
        // The album shows a date heading row above the single photo.
        waitFor(() -> photos.getChildCount() == 2); // the day's heading and the photo
        // Edit mode, select, share and delete are clicked in that order, so the share and delete
        // both act on the selected photo.
        for (int id : new int[]{R.id.id__ib_edit, R.id.id__edit_select, R.id.id__edit_share, R.id.id__edit_delete}) {
            click(activity.findViewById(id));
        }
        // The share starts a chooser whose wrapped intent carries the list of selected images.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertFalse(photo.exists());
        // After the delete the file is gone from disk and the album adapter holds no items,
        // heading included.
        assertEquals(0, photos.getAdapter().getItemCount());
    }
}
