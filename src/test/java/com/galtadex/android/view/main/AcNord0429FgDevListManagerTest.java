package com.galtadex.android.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountManager;
import app.account.ApiCallback;
import app.config.AppConfig;
import app.main.callback.ResultCallback;
import cloudserver.CloudServer;
import sdk.client.ClientCore;

/** The device list as the home screen shows it after a login, against the cloud server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AcNord0429FgDevListManagerTest {
    private CloudServer server;
    private AcNord0429Application app;
    private ActivityController<AcNord0429MainHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        app = (AcNord0429Application) RuntimeEnvironment.getApplication();
        // the SDK core is set up once a process: set it up again for this test's application
        ClientCore.instance = null;
        app.onCreate();
        // what the login screen's server popup does
        AppConfig.webAddress = server.address();
        ClientCore.getInstance().setupHost(AppConfig.webAddress, 0, AppConfig.appId, 1, AppConfig.appKey, "", "", "");
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(Duration.ofMillis(10), condition);
    }

    /** Lets the main looper's clock run on by step while replies arrive on other threads. */
    private static void waitFor(Duration step, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void cloudLogin(String user) throws InterruptedException {
        server.addAccount(user, "secret1");
        int[] result = {0};
        AccountManager.loginByType(app, AccountManager.TYPE_ACCOUNT, user, "secret1", "", true, AppConfig.webAddress,
                new ApiCallback.ResultListener<Integer, Integer>() {
                    public void onSuccess(Integer data) { result[0] = 1; }
                    public void onFailure(Integer error) { result[0] = -1; }
                });
        waitFor(() -> result[0] == 1);
    }

    /** Opens the home screen as login does; the device tab comes first. */
    private RecyclerView openHome() {
        home = Robolectric.buildActivity(AcNord0429MainHomeActivity.class).setup();
        return home.get().findViewById(R.id.id__lvLive);
    }

    private static List<String> cards(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void cloudLoginShowsTheAccountsDevices() throws Exception {
        server.addDevice("alice@example.com", "Door", "UMID0001", 0, 2);
        server.addDevice("alice@example.com", "Garden", "UMID0002", 0, 1);
        cloudLogin("alice@example.com");
        RecyclerView list = openHome();
        waitFor(() -> cards(list).size() == 2);
        assertEquals(List.of("Door", "Garden"), cards(list));
        assertEquals(2, app.getDeviceList().get(0).getChildren().size());
    }

    @Test
    public void localLoginShowsTheCachedDevices() throws Exception {
        boolean[] done = {false};
        AccountManager.loginAccount(app, "nologinuser", "nologinuser", true, new ResultCallback.Listener<Boolean>() {
            public void onSuccess(Boolean data) { done[0] = true; }
            public void onFailure(int error) { }
        });
        waitFor(() -> done[0]);
        // the add-device screens' call, in local mode
        ClientCore.getInstance().addDevices("Porch", "0", 1, 0, 0, "UMID0003", "", 0, "admin", "", 1, 0, 1, 0, 0, new android.os.Handler());
        RecyclerView list = openHome();
        waitFor(() -> cards(list).size() == 1);
        assertEquals("Porch", cards(list).get(0));
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        cloudLogin("alice@example.com");
        RecyclerView list = openHome();
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(cards(list).isEmpty());
        server.addDevice("alice@example.com", "Door", "UMID0001", 0, 1);
        // a pull ends in the layout calling its listener once its spinner has settled (an animation
        // Robolectric does not run)
        SwipeRefreshLayout swipe = home.get().findViewById(R.id.id__swipe_container);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> cards(list).size() == 1);
    }

    @Test
    public void onlineStateFollowsThePolling() throws Exception {
        server.addDevice("alice@example.com", "Door", "UMID0001", 0, 1);
        cloudLogin("alice@example.com");
        RecyclerView list = openHome();
        waitFor(() -> cards(list).size() == 1);
        assertEquals(app.getString(R.string.offline), text(list, R.id.iv_state));
        server.setDeviceState("UMID0001", 1);
        waitFor(Duration.ofSeconds(3), () -> text(list, R.id.iv_state).equals(app.getString(R.string.online)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.play_iv).getVisibility());
    }

    @Test
    public void a4gDeviceShowsItsDataPlan() throws Exception {
        server.addDevice("alice@example.com", "Van", "UMID0004", 2, 1);
        server.setDataPlan("UMID0004", 2, "10 GB", "2026-01-01 08:00:00", "2026-12-31 08:00:00");
        cloudLogin("alice@example.com");
        RecyclerView list = openHome();
        waitFor(() -> cards(list).size() == 1 && text(list, R.id.tv_traffic_title).equals("10 GB"));
        assertEquals(app.getString(R.string.traffic_use), text(list, R.id.tv_traffic_state1));
        assertEquals("2026-12-31", text(list, R.id.tv_traffic_state_end));
    }

    @Test
    public void cardMenuDeleteAsksDeletesAndReloads() throws Exception {
        server.addDevice("alice@example.com", "Door", "UMID0001", 0, 1);
        server.addDevice("alice@example.com", "Garden", "UMID0002", 0, 1);
        cloudLogin("alice@example.com");
        RecyclerView list = openHome();
        waitFor(() -> cards(list).size() == 2);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> cards(list).equals(List.of("Garden")));
        assertEquals(1, app.getDeviceList().size());
    }

    @Test
    public void anAccountWithoutDevicesShowsTheEmptyView() throws Exception {
        cloudLogin("alice@example.com");
        RecyclerView list = openHome();
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(cards(list).isEmpty());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.id__empty_text).getVisibility());
    }
}
