/*
 * Drives the add-device flows through real activities under Robolectric, against a CloudServer
 * started for each test and an app restarted to point at it. Most tests log in by account or in
 * local mode, then walk the screens by taking each started intent and building the next activity
 * from it, fill forms, and wait for the device list's cards to change. CameraModel entries play
 * the cameras and SLinkLibSearch the LAN search results. The Wi-Fi setup tests read back what the
 * app produced, the QR bitmap or the request sent to the camera model, and bind that code to a
 * device on the server so the naming screen can add it. The home field is set by login, so the
 * helpers that start from it need a login first.
 */
package com.galtadex.android.view.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtadex.android.AppUnderTest;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.android.view.AcNord0429ScanQRCodeActivity;
import com.galtadex.android.view.user.AcNord0429UserLoginActivity;
import com.galtadex.android.webbean.DevSetWifiReq;
import com.galtadex.slink.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import app.main.config.util.ClickUtils;
import camera.CameraModel;
import cloudserver.CloudServer;
import com.stream.SLinkLibSearch;
import lib.app.core.util.WifiCodeBuilder;

/** Adding devices from the device list's add button, against the cloud server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AddDeviceTest {
    /**
     * Started in setUp and stopped in tearDown, so each test begins with only the accounts and
     * devices it adds itself.
     */
    private CloudServer server;
    /**
     * Reassigned when a test restarts the app, so later checks read the restarted instance's
     * device list.
     */
    private AcNord0429Application app;
    /**
     * Set by login; openAddForm, openSettings and throughWifiForm all start from it, so they fail
     * without an earlier login.
     */
    private AcNord0429MainHomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        // restartOn stores server.address() as the login server, so the server must already be
        // started and hold alice before this call.
        app = AppUnderTest.restartOn(server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls in 10 ms looper steps; AppUnderTest.waitFor runs at most 250 rounds, which is 2.5 s of
     * looper clock before the final assert fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppUnderTest.waitFor(Duration.ofMillis(10), condition);
    }

    /** The screen that this one started, started in its turn. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return nextAfter(from, Duration.ofMillis(10), type);
    }

    /**
     * The step sets how much looper clock passes per round: screens that move on by a timer need
     * larger steps, since 250 rounds of 1 s cover 250 s of looper time but 250 rounds of 10 ms
     * only 2.5 s.
     */
    static <T extends Activity> T nextAfter(Activity from, Duration step, Class<T> type) throws InterruptedException {
        // peek leaves the intent queued, and getNextStartedActivity then removes it, so a second
        // call on the same screen sees only a later start.
        AppUnderTest.waitFor(step, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here, not later, when the flow opened a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps the extras exactly as the app set them, and
        // setup runs the new screen through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in by account or with the local-mode button and waits for the home list to hold one
     * child; that child need not be a card, which is why cards() skips children without a name
     * view.
     */
    private RecyclerView login(boolean local) throws InterruptedException {
        AcNord0429UserLoginActivity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        if (local) {
            click(login, R.id.id__Local_login);
        } else {
            ((EditText) login.findViewById(R.id.id__login_username)).setText("alice");
            ((EditText) login.findViewById(R.id.id__login_password)).setText("secret1");
            click(login, R.id.id__btnLogin);
        }
        // Kept in the home field because the add button, the card menu and the settings screen are
        // all reached from this screen.
        home = next(login, AcNord0429MainHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.id__lvLive);
        waitFor(() -> list.getChildCount() == 1);
        return list;
    }

    /**
     * Collects the text of each visible child that has a tv_name view, in list order; children
     * without one are skipped, so a list with no device cards gives an empty list.
     */
    static List<String> cards(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Home's add button, then the wired-device choice, reaching the manual add form; each step
     * waits for the started intent before building the next screen.
     */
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

    /**
     * Only sets the text; no looper pass follows because nothing reacts until a button is clicked.
     */
    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A umid add with the four-channel option must leave one card named Door, close the form, and
     * store the device with four channel children and its umid.
     */
    @Test
    public void manualAddByUmidShowsTheDeviceWithItsChannels() throws Exception {
        RecyclerView list = login(false);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Door");
        set(add, R.id.id__et_umid, "UMID0009");
        // The four-channel choice is what gives the stored device four children; without the click
        // the count check fails.
        click(add, R.id.id__channel_4);
        click(add, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Door")));
        // Finishing the form marks a successful add; the failure test checks that the form stays
        // open instead.
        assertTrue(add.isFinishing());
        assertEquals(4, app.getDeviceList().get(0).getChildren().size());
        assertEquals("UMID0009", app.getDeviceList().get(0).getUmid());
    }

    /**
     * In a local session the form's IP mode must add the device to the local list with its address
     * and port.
     */
    @Test
    public void manualAddByIpInLocalModeGoesToTheLocalCache() throws Exception {
        RecyclerView list = login(true);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Porch");
        // The address and port are filled only after switching to IP mode, so the form reads those
        // fields for this add rather than a umid.
        click(add, R.id.id__rb_ip_address);
        set(add, R.id.id__et_ip_address, "192.168.1.20");
        set(add, R.id.id__et_port, "8000");
        click(add, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Porch")));
        assertEquals("192.168.1.20", app.getDeviceList().get(0).getIp());
        // The port typed as the text 8000 is stored as the int 8000.
        assertEquals(8000, app.getDeviceList().get(0).getPort());
    }

    /**
     * A device added and then edited in a local session must, after an app restart, come back with
     * its new name and user and still reach the camera.
     */
    @Test
    public void aDeviceModifiedInALocalSessionKeepsItsReach() throws Exception {
        // The camera model for UMID0007 under admin with an empty password is given an empty
        // answer for operation 109 on all channels before the add.
        CameraModel.add("UMID0007", "admin", "", 600).set(109, CameraModel.ALL_CHANNELS, "{}");
        RecyclerView list = login(true);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Porch");
        set(add, R.id.id__et_umid, "UMID0007");
        click(add, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Porch")));
        // A second entry for the same umid under guest with pw7 is added before the edit, so the
        // camera can still answer once the device carries those credentials.
        CameraModel.add("UMID0007", "guest", "pw7", 600).set(109, CameraModel.ALL_CHANNELS, "{}");
        AcNord0429DvrSetActivity settings = openSettings(list);
        click(settings, R.id.id__ll_param);
        AcNord0429ModifyDeviceActivity modify = next(settings, AcNord0429ModifyDeviceActivity.class);
        set(modify, R.id.id__et_dev_name, "Gate");
        set(modify, R.id.id__et_uname, "guest");
        set(modify, R.id.id__et_pwd, "pw7");
        click(modify, R.id.id__bt_save);
        waitFor(modify::isFinishing);
        // The restart clears the in-memory core, so the device the next local login shows must
        // come from what the local session stored.
        app = AppUnderTest.restartOn(server.address());
        RecyclerView again = login(true);
        assertEquals(List.of("Gate"), cards(again));
        assertEquals("UMID0007", app.getDeviceList().get(0).getUmid());
        assertEquals("guest", app.getDeviceList().get(0).getDev_user());
        // Resets the card's tap throttle, so this second tap on the card's menu button counts even
        // though the first openSettings tapped the same view moments ago.
        ClickUtils.isFastClick(0, 0);
        AcNord0429DvrSetActivity reached = openSettings(again);
        // Abilities arriving show the settings screen reached the camera with the stored guest
        // credentials after the restart.
        waitFor(() -> reached.devAbilityLevel != null);
    }

    /** The first card's settings. */
    private AcNord0429DvrSetActivity openSettings(RecyclerView list) throws InterruptedException {
        // The card's more button opens a dialog, and rl_set in it starts the settings screen from
        // home, which is why next watches home rather than the card.
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_set).performClick();
        return next(home, AcNord0429DvrSetActivity.class);
    }

    /**
     * LAN search must list every found camera, mark the one the account already has, and fill the
     * form from a picked one.
     */
    @Test
    public void lanSearchFillsTheFormWithAFoundCamera() throws Exception {
        // The account owns UMID0001, so its search row must show the already-added mark.
        server.addDevice("alice", "Door", "UMID0001", 0, 1);
        // The checks below take row 0 as UMID0001 and row 1 as UMID0002, so the rows follow the
        // order the cameras are added here.
        SLinkLibSearch.addDevice("UMID0001", "192.168.1.5", "IPC-A");
        SLinkLibSearch.addDevice("UMID0002", "192.168.1.6", "IPC-B");
        RecyclerView list = login(false);
        waitFor(() -> cards(list).size() == 1);
        AcNord0429AddDeviceActivity add = openAddForm();
        click(add, R.id.id__bt_local_search);
        RecyclerView found = add.findViewById(R.id.id__rv_local_dev);
        // Both cameras are listed, the account's own included, so the search does not filter out
        // added devices.
        waitFor(() -> found.getChildCount() == 2);
        // the account's own camera is marked as added, the other one can be picked
        assertEquals(View.VISIBLE, found.getChildAt(0).findViewById(R.id.id__tv_already_add).getVisibility());
        assertEquals(View.GONE, found.getChildAt(1).findViewById(R.id.id__tv_already_add).getVisibility());
        // Picking the second row copies its umid into the umid field and its model name IPC-B into
        // the name field.
        found.getChildAt(1).findViewById(R.id.id__ib_add).performClick();
        assertEquals("UMID0002", ((EditText) add.findViewById(R.id.id__et_umid)).getText().toString());
        assertEquals("IPC-B", ((EditText) add.findViewById(R.id.id__et_dev_name)).getText().toString());
    }

    /**
     * The add form must refuse a missing umid on the spot, and a umid owned by another account
     * after asking the server.
     */
    @Test
    public void addRefusesAnIncompleteFormAndAnotherAccountsDevice() throws Exception {
        server.addAccount("bob", "secret2");
        server.addDevice("bob", "Shed", "UMID0005", 0, 1);
        login(false);
        AcNord0429AddDeviceActivity add = openAddForm();
        set(add, R.id.id__et_dev_name, "Shed");
        // With a name but no umid the refusal comes before any request, so the toast is checked
        // without waiting.
        click(add, R.id.id__bt_add);
        assertEquals(app.getString(R.string.add_s_input_umid), ShadowToast.getTextOfLatestToast());
        set(add, R.id.id__et_umid, "UMID0005");
        // UMID0005 belongs to bob, so alice's add is refused by the server; the toast arrives
        // later, hence the wait, and the form stays open.
        click(add, R.id.id__bt_add);
        waitFor(() -> app.getString(R.string.add_s_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    /**
     * A code returned by the barcode scanner must open the add form with that code as the umid and
     * close the scan screen.
     */
    @Test
    public void scannedCodeFillsTheAddForm() throws Exception {
        login(false);
        // the barcode scanner app, which answers the scan intent
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        // Registers an activity answering the SCAN action with the default category, so the app
        // finds a scanner it can start for a result.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.id__ib_scan_pwd);
        AcNord0429ScanQRCodeActivity scan = next(home, AcNord0429ScanQRCodeActivity.class);
        // The for-result intent the scan screen started; its package must name the scanner app.
        Intent scanIntent = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android", scanIntent.getPackage());
        // Feeds back a result as the scanner would, with the code in the SCAN_RESULT extra.
        shadowOf(scan).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "UMID0042"));
        AcNord0429AddDeviceActivity add = next(scan, AcNord0429AddDeviceActivity.class);
        assertEquals("UMID0042", ((EditText) add.findViewById(R.id.id__et_umid)).getText().toString());
        assertTrue(scan.isFinishing());
    }

    /** What the camera does with the QR code it is shown: reads the Wi-Fi and code, and registers. */
    private void cameraScans(ImageView qr, String uid) throws Exception {
        JSONObject wifi = wifiIn(qr);
        assertEquals("Home", wifi.getString("s"));
        // Binds the code built from the decoded s, p and r values to the uid and the key "pk-"
        // plus uid, so the later bind step on the server finds this camera.
        server.bindToken(WifiCodeBuilder.build(wifi.getString("s"), wifi.getString("p"), wifi.getString("r")), uid, "pk-" + uid);
    }

    /**
     * Turns the shown QR image back into its payload: the bitmap's ARGB pixels are binarized and
     * decoded with PURE_BARCODE since the image holds only the code, and the text is Base64 of a
     * JSON object, which is returned parsed.
     */
    private static JSONObject wifiIn(ImageView qr) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // One int per pixel, row after row; a 200 by 200 bitmap needs 40000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        String text = new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        return JSON.parseObject(new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8));
    }

    /**
     * An SSID with an apostrophe and double quotes and a password with a backslash must come out
     * of the QR unchanged, so the payload's JSON escaping holds.
     */
    @Test
    public void theQrCodeKeepsAWifiWithQuotesAndBackslashes() throws Exception {
        // As Java literals these are the SSID Joe's "Home" and the password pw\123, a single
        // backslash.
        Intent intent = new Intent(app, AcNord0429QRSet2Activity.class).putExtra("wifiSSid", "Joe's \"Home\"").putExtra("wifiPwd", "pw\\123");
        AcNord0429QRSet2Activity qr = Robolectric.buildActivity(AcNord0429QRSet2Activity.class, intent).setup().get();
        // Runs the posted work so the QR image is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject wifi = wifiIn(qr.findViewById(R.id.id__iv_qrcode));
        assertEquals("Joe's \"Home\"", wifi.getString("s"));
        assertEquals("pw\\123", wifi.getString("p"));
    }

    /** From the add button through a Wi-Fi setup's form (Home, pw123) to the prepare screen. */
    private AcNord0429DevPrepareActivity throughWifiForm(int setup, Class<? extends Activity> form) throws InterruptedException {
        click(home, R.id.id__btn_add);
        AcNord0429ChooseAddDevActivity choose = next(home, AcNord0429ChooseAddDevActivity.class);
        click(choose, R.id.id__add_unline_dev);
        AcNord0429ChooseAddUnLineDevActivity unline = next(choose, AcNord0429ChooseAddUnLineDevActivity.class);
        // setup is the view id of the chosen method, QR or AP, and form is the Wi-Fi screen that
        // choice must open.
        click(unline, setup);
        Activity wifi = next(unline, form);
        set(wifi, R.id.id__et_wifi_ssid, "Home");
        set(wifi, R.id.id__et_wifi_pwd, "pw123");
        click(wifi, R.id.id__bt_next);
        return next(wifi, AcNord0429DevPrepareActivity.class);
    }

    /**
     * The QR Wi-Fi setup must lead, once the camera has registered with the shown code, to naming
     * and adding that camera.
     */
    @Test
    public void qrWifiSetupAddsTheCameraThatRegistered() throws Exception {
        RecyclerView list = login(false);
        AcNord0429DevPrepareActivity prepare = throughWifiForm(R.id.id__qr_set_net, AcNord0429QRSet1Activity.class);
        click(prepare, R.id.id__tv_next);
        AcNord0429QRSet2Activity qr = next(prepare, AcNord0429QRSet2Activity.class);
        // The camera registers before the heard button is tapped, so the bind screen can find it
        // at once.
        cameraScans(qr.findViewById(R.id.id__iv_qrcode), "UMID7777");
        click(qr, R.id.id__heard_bi_btn);
        AcNord0429APSet3Activity bind = next(qr, AcNord0429APSet3Activity.class);
        // The bind screen moves on by itself after some time, so it is polled in 1 s looper steps.
        AcNord0429AddAPDevActivity name = nextAfter(bind, Duration.ofSeconds(1), AcNord0429AddAPDevActivity.class);
        // The naming screen shows the umid the server holds for the bound code, not a typed one.
        assertEquals("UMID7777", ((TextView) name.findViewById(R.id.id__tv_umid)).getText().toString());
        set(name, R.id.id__et_dev_name, "Hall");
        click(name, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Hall")));
        assertEquals("UMID7777", app.getDeviceList().get(0).getUmid());
    }

    /**
     * The AP setup must send the home Wi-Fi to the camera on its hotspot, then add the camera once
     * it has registered.
     */
    @Test
    public void apWifiSetupSendsTheWifiToTheCameraOnItsHotspotAndAddsIt() throws Exception {
        // the camera on its own hotspot, as the app's setting points at it (AppUnderTest)
        CameraModel camera = CameraModel.add("127.0.0.1:5800", "APTest", "admin123", 600).set(DevSetWifiReq.OPERATION, CameraModel.ALL_CHANNELS, "{}");
        RecyclerView list = login(false);
        AcNord0429DevPrepareActivity prepare = throughWifiForm(R.id.id__AP_connect, AcNord0429APSet1Activity.class);
        click(prepare, R.id.id__tv_next);
        AcNord0429APSet2Activity ap = next(prepare, AcNord0429APSet2Activity.class);
        // The set-Wi-Fi button asks first; confirming sends the user to the system Wi-Fi settings
        // to join the hotspot.
        click(ap, R.id.id__bt_set_wifi);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(ap).getNextStartedActivity().getAction());
        // After the reported connection changes to the hotspot, the screen goes on; 50 ms steps
        // give its checks looper time.
        joinHotspot();
        AcNord0429APSetWaitActivity wait = nextAfter(ap, Duration.ofMillis(50), AcNord0429APSetWaitActivity.class);
        // The request the app sent to the camera model, holding SSID, Password and Code.
        JSONObject sent = camera.get(DevSetWifiReq.OPERATION, CameraModel.ALL_CHANNELS);
        assertEquals("pw123", sent.getString("Password"));
        // Binding the code built from what the camera received plays the camera registering once
        // it joins the home Wi-Fi.
        server.bindToken(WifiCodeBuilder.build(sent.getString("SSID"), sent.getString("Password"), sent.getString("Code")), "UMID8888", "pk8");
        click(wait, R.id.id__bt_AP_set_succeed);
        AcNord0429APSet3Activity bind = next(wait, AcNord0429APSet3Activity.class);
        AcNord0429AddAPDevActivity name = nextAfter(bind, Duration.ofSeconds(1), AcNord0429AddAPDevActivity.class);
        set(name, R.id.id__et_dev_name, "Yard");
        click(name, R.id.id__bt_add);
        waitFor(() -> cards(list).equals(List.of("Yard")));
    }

    /** The user joins the camera's hotspot. */
    private void joinHotspot() {
        // The WifiManager shadow then reports TSAP_7777 as the current connection; nothing else
        // about the network changes.
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("TSAP_7777");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(hotspot);
    }

    /**
     * With no camera answering on the hotspot, the AP screen must report the failure and stay
     * open, then succeed on a later try.
     */
    @Test
    public void apSetupTellsWhenNoCameraAnswersAndRetriesAsAdmin() throws Exception {
        // No camera models at all, so the set-Wi-Fi request on the hotspot gets no answer.
        CameraModel.clear();
        Intent intent = new Intent(app, AcNord0429APSet2Activity.class).putExtra("wifiSSid", "Home").putExtra("wifiPwd", "pw123");
        ActivityController<AcNord0429APSet2Activity> ap = Robolectric.buildActivity(AcNord0429APSet2Activity.class, intent).setup();
        joinHotspot();
        // The failure toast shows the first attempt ended without an answer.
        AppUnderTest.waitFor(Duration.ofMillis(50), () -> app.getString(R.string.wifi_set_fails_).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ap.get().isFinishing());
        // a camera that takes the other setup user answers the second try
        CameraModel.add("127.0.0.1:5800", "admin", "admin123", 600).set(DevSetWifiReq.OPERATION, CameraModel.ALL_CHANNELS, "{}");
        // Pausing and resuming starts the next attempt, which reaches the admin entry just added
        // and opens the wait screen.
        ap.pause().resume();
        nextAfter(ap.get(), Duration.ofMillis(50), AcNord0429APSetWaitActivity.class);
    }
}
