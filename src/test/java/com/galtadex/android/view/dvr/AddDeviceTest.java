package com.galtadex.android.view.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.AcNord0429ScanQRCodeActivity;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.slink.R;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.base.util.PlayNodeFactory;
import app.main.util.SpUtil;
import cloudserver.CloudServer;
import sdk.client.ClientCore;

/** Adding devices from the device list's add button, against the cloud server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AddDeviceTest {
    private CloudServer server;
    private AcNord0429Application app;
    private AcNord0429MainHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        app = (AcNord0429Application) RuntimeEnvironment.getApplication();
        SpUtil.putString(app, PlayNodeFactory.KEY_LOGIN_SERVER, server.address());
        ClientCore.instance = null;
        app.onCreate();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Duration step, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(Duration.ofMillis(10), condition);
    }

    /** The screen that this one started, started in its turn. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private RecyclerView login(boolean local) throws InterruptedException {
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        if (local) {
            click(login, R.id.id__Local_login);
        } else {
            ((EditText) login.findViewById(R.id.id__login_username)).setText("alice");
            ((EditText) login.findViewById(R.id.id__login_password)).setText("secret1");
            click(login, R.id.id__btnLogin);
        }
        home = next(login, AcNord0429MainHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.id__lvLive);
        waitFor(() -> list.getChildCount() == 1);
        return list;
    }

    static List<String> cards(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private AcNord0429AddDeviceActivity openAddForm() throws InterruptedException {
        click(home, R.id.id__btn_add);
        AcNord0429ChooseAddDevActivity choose = next(home, AcNord0429ChooseAddDevActivity.class);
        click(choose, R.id.id__add_line_dev);
        return next(choose, AcNord0429AddDeviceActivity.class);
    }

    /** A tap, and the main looper run on (butterknife's listeners take one tap per looper pass). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void manualAddByUmidShowsTheDeviceWithItsChannels() throws Exception {
        RecyclerView list = login(false);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Door");
        set(add, R.id.id__et_umid, "UMID0009");
        click(add, R.id.id__channel_4);
        click(add, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Door")));
        assertTrue(add.isFinishing());
        assertEquals(4, app.getDeviceList().get(0).getChildren().size());
        assertEquals("UMID0009", app.getDeviceList().get(0).getUmid());
    }

    @Test
    public void manualAddByIpInLocalModeGoesToTheLocalCache() throws Exception {
        RecyclerView list = login(true);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Porch");
        click(add, R.id.id__rb_ip_address);
        set(add, R.id.id__et_ip_address, "192.168.1.20");
        set(add, R.id.id__et_port, "8000");
        click(add, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Porch")));
        assertEquals("192.168.1.20", app.getDeviceList().get(0).getIp());
        assertEquals(8000, app.getDeviceList().get(0).getPort());
    }

    @Test
    public void addRefusesAnIncompleteFormAndAnotherAccountsDevice() throws Exception {
        server.addAccount("bob", "secret2");
        server.addDevice("bob", "Shed", "UMID0005", 0, 1);
        login(false);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Shed");
        click(add, R.id.id__bt_add);
        assertEquals(app.getString(R.string.add_s_input_umid), ShadowToast.getTextOfLatestToast());
        set(add, R.id.id__et_umid, "UMID0005");
        click(add, R.id.id__bt_add);
        waitFor(() -> app.getString(R.string.add_s_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void scannedCodeFillsTheAddForm() throws Exception {
        login(false);
        // the barcode scanner app, which answers the scan intent
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.id__ib_scan_pwd);
        AcNord0429ScanQRCodeActivity scan = next(home, AcNord0429ScanQRCodeActivity.class);
        Intent scanIntent = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android", scanIntent.getPackage());
        shadowOf(scan).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "UMID0042"));
        AcNord0429AddDeviceActivity add = next(scan, AcNord0429AddDeviceActivity.class);
        assertEquals("UMID0042", ((EditText) add.findViewById(R.id.id__et_umid)).getText().toString());
        assertTrue(scan.isFinishing());
    }
}
