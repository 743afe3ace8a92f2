/*
 * Each test starts a fresh cloud server with one account, points the app at it and logs in through
 * the real login screen. It then builds the home screen from the intent the login screen started,
 * and checks the device list through the card views of its RecyclerView and through the app's own
 * device list. Devices, their online state and data plans are set on the server before or during a
 * test. Every check first polls until the asynchronous loads have reached the views. tearDown
 * destroys the home screen only when a test built one, then stops the server.
 */
package com.galtadex.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtadex.android.AppUnderTest;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

import cloudserver.CloudServer;
import sdk.client.ClientCore;

/** The device list as the home screen shows it after a login, against the cloud server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AcNord0429FgDevListManagerTest {
    private CloudServer server;
    private AcNord0429Application app;
    /**
     * Stays null until login() runs, which is why tearDown checks it before winding the activity
     * down.
     */
    private ActivityController<AcNord0429MainHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        // The server is started before its address is read for restartOn, and the account exists
        // before any login reaches it.
        server.start();
        server.addAccount("alice", "secret1");
        app = AppUnderTest.restartOn(server.address());
    }

    @After
    public void tearDown() {
        // The home screen goes through pause, stop and destroy in lifecycle order; a test that
        // fails before logging in leaves it null.
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    /**
     * Every wait in this class passes 10 ms to the shared helper, except the online-state test,
     * which calls the helper with three seconds itself.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppUnderTest.waitFor(Duration.ofMillis(10), condition);
    }

    /** Logs in on the login screen (cloud with a password, or local) and opens the home screen it starts. */
    private RecyclerView login(boolean local) throws InterruptedException {
        // setup() runs create, start and resume, so the login views exist before they are filled
        // in and clicked.
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        if (local) {
            login.findViewById(R.id.id__Local_login).performClick();
        } else {
            ((EditText) login.findViewById(R.id.id__login_username)).setText("alice");
            ((EditText) login.findViewById(R.id.id__login_password)).setText("secret1");
            login.findViewById(R.id.id__btnLogin).performClick();
        }
        // The login reply comes back asynchronously. peek leaves the started intent in place, so
        // getNextStartedActivity on the next line still returns it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The home screen is built from that exact intent, so it receives whatever the login
        // screen put into it.
        home = Robolectric.buildActivity(AcNord0429MainHomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        return home.get().findViewById(R.id.id__lvLive);
    }

    /**
     * Collects only the children the RecyclerView has laid out, which the tall screen qualifier
     * lets cover every card. Children without a name view, such as the empty view, are skipped, so
     * an account without devices yields an empty list.
     */
    private static List<String> cards(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static String text(RecyclerView list, int id) {
        // Reads the first card only, and fails if the list has no child or the card lacks the id,
        // so callers wait for the cards first.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void cloudLoginShowsTheAccountsDevices() throws Exception {
        // The last argument gives the number of channels, as the children count of 2 checked below
        // shows for Door.
        server.addDevice("alice", "Door", "UMID0001", 0, 2);
        server.addDevice("alice", "Garden", "UMID0002", 0, 1);
        RecyclerView list = login(false);
        waitFor(() -> cards(list).size() == 2);
        // Cards appear in the order the devices were added on the server.
        assertEquals(List.of("Door", "Garden"), cards(list));
        assertEquals(2, app.getDeviceList().get(0).getChildren().size());
    }

    @Test
    public void localLoginShowsTheCachedDevices() throws Exception {
        // a device in the local cache, added the way the add-device screens call it
        ClientCore.getInstance().setLocalMode(true);
        ClientCore.getInstance().addDevices("Porch", "0", 1, 0, 0, "UMID0003", "", 0, "admin", "", 1, 0, 1, 0, 0, new Handler());
        // The cloud account also has a device, so the single card proves that the local login
        // lists only the cached one.
        server.addDevice("alice", "Door", "UMID0001", 0, 1);
        RecyclerView list = login(true);
        waitFor(() -> cards(list).size() == 1);
        assertEquals("Porch", cards(list).get(0));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        RecyclerView list = login(false);
        SwipeRefreshLayout swipe = home.get().findViewById(R.id.id__swipe_container);
        // the first load's spinner stops with its reply
        waitFor(() -> !swipe.isRefreshing());
        assertTrue(cards(list).isEmpty());
        server.addDevice("alice", "Door", "UMID0001", 0, 1);
        // a pull ends in the layout calling its listener once its spinner has settled (an animation
        // Robolectric does not run)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The new card can only come from a second request to the server made by that reload.
        waitFor(() -> cards(list).size() == 1);
    }

    @Test
    public void onlineStateFollowsThePolling() throws Exception {
        server.addDevice("alice", "Door", "UMID0001", 0, 1);
        RecyclerView list = login(false);
        waitFor(() -> cards(list).size() == 1);
        // No state has been set for the device yet, so its card starts out offline.
        assertEquals(app.getString(R.string.offline), text(list, R.id.iv_state));
        server.setDeviceState("UMID0001", 1);
        // The card turns online only through the app's periodic state requests after the server
        // changes the state, hence the longer wait here.
        AppUnderTest.waitFor(Duration.ofSeconds(3), () -> text(list, R.id.iv_state).equals(app.getString(R.string.online)));
        // The play button is checked only once the device is online.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.play_iv).getVisibility());
    }

    @Test
    public void a4gDeviceShowsItsDataPlan() throws Exception {
        server.addDevice("alice", "Van", "UMID0004", 2, 1);
        server.setDataPlan("UMID0004", 2, "10 GB", "2026-01-01 08:00:00", "2026-12-31 08:00:00");
        RecyclerView list = login(false);
        // Both conditions are waited for together because the plan text can fill in after the card
        // itself is shown.
        waitFor(() -> cards(list).size() == 1 && text(list, R.id.tv_traffic_title).equals("10 GB"));
        assertEquals(app.getString(R.string.traffic_use), text(list, R.id.tv_traffic_state1));
        // Only the date part of the plan's end time is shown.
        assertEquals("2026-12-31", text(list, R.id.tv_traffic_state_end));
    }

    @Test
    public void cardMenuDeleteAsksDeletesAndReloads() throws Exception {
        server.addDevice("alice", "Door", "UMID0001", 0, 1);
        server.addDevice("alice", "Garden", "UMID0002", 0, 1);
        RecyclerView list = login(false);
        waitFor(() -> cards(list).size() == 2);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        // The card's more button opens a menu dialog; its delete row then posts a confirmation,
        // which the looper idle lets show.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list is reloaded after the deletion, so only the second device's card remains.
        waitFor(() -> cards(list).equals(List.of("Garden")));
        assertEquals(1, app.getDeviceList().size());
    }

    @Test
    public void anAccountWithoutDevicesShowsTheEmptyView() throws Exception {
        RecyclerView list = login(false);
        // The empty view is the list's only child; cards() ignores it because it has no name view.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(cards(list).isEmpty());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.id__empty_text).getVisibility());
    }
}
