/*
 * Robolectric tests of the login screen against an in-process CloudServer holding one account.
 * setUp starts the server and restarts the app on its address. Each test builds the login
 * activity, fills the fields and clicks, then polls until a toast, the started intent or the SDK's
 * mode shows the outcome. opensHome counts a login as done only when the screen has both started
 * the home activity and finished itself.
 */
package com.galtadex.android.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.galtadex.android.AppUnderTest;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.slink.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.pm.PackageManager;

import app.account.AccountManager;
import cloudserver.CloudServer;
import sdk.client.ClientCore;

/**
 * Each test gets a newly started server with alice/secret1, stopped in tearDown, so accounts added
 * in one test never reach another.
 */
@RunWith(RobolectricTestRunner.class)
public class AcNord0429UserLoginActivityTest {
    private CloudServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        server.addAccount("alice", "secret1");
        app = RuntimeEnvironment.getApplication();
        startApp(server.address());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app starts again with this saved server and a fresh SDK core. */
    private void startApp(String serverAddress) {
        AppUnderTest.restartOn(serverAddress);
    }

    /** A click, and the frame after it (ButterKnife takes one click a frame). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a new screen on each call, so two logins in one test use separate activities; the
     * reply can come after the click returns, so callers poll.
     */
    private AcNord0429UserLoginActivity login(String user, String password) {
        AcNord0429UserLoginActivity activity = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.id__login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.id__login_password)).setText(password);
        click(activity.findViewById(R.id.id__btnLogin));
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppUnderTest.waitFor(Duration.ZERO, condition);
    }

    /**
     * Peeks rather than gets, so repeated polling does not consume the intent; a non-home intent
     * or a screen that stays open both give false.
     */
    private static boolean opensHome(AcNord0429UserLoginActivity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(AcNord0429MainHomeActivity.class.getName())
                && activity.isFinishing();
    }

    @Test
    public void showsTheSavedAccount() {
        // The values are written into AccountManager's fields and saved, then account and password
        // are blanked in memory and the app restarted, so what the new screen shows can only come
        // from the saved settings.
        AccountManager.account = "bob";
        AccountManager.password = "pw123456";
        AccountManager.loginType = 2;
        AccountManager.saveLoginSettings(app);
        AccountManager.account = AccountManager.password = "";
        startApp(server.address());
        AcNord0429UserLoginActivity activity = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        assertEquals("bob", activity.nordf0429loginUsername.getText().toString());
        assertEquals("pw123456", activity.nordf0429loginPassword.getText().toString());
    }

    @Test
    public void passwordLoginOpensHomeAndWrongPasswordSaysSo() throws Exception {
        AcNord0429UserLoginActivity wrong = login("alice", "nope");
        // The wrong password must produce the user-or-password error toast and leave the login
        // screen open.
        waitFor(() -> app.getString(R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!wrong.isFinishing());

        AcNord0429UserLoginActivity activity = login("alice", "secret1");
        waitFor(() -> opensHome(activity));
        // After success AccountManager.account holds the name that logged in.
        assertEquals("alice", AccountManager.account);
    }

    @Test
    public void localLoginOpensHomeInLocalMode() throws Exception {
        AcNord0429UserLoginActivity activity = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        click(activity.findViewById(R.id.id__Local_login));
        waitFor(() -> opensHome(activity));
        // Local login must switch the SDK core into local mode as well as opening home.
        assertTrue(ClientCore.getInstance().isLocalMode());
    }

    @Test
    public void serverPopupChangesTheServerOfTheNextLogin() throws Exception {
        CloudServer other = new CloudServer();
        other.start();
        try {
            other.addAccount("carol", "secret2");
            AcNord0429UserLoginActivity activity = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
            click(activity.findViewById(R.id.id__log_btn));
            // The popup is held in a private field, so the test reads it through reflection to
            // reach its content view.
            View popup = ReflectionHelpers.<PopupWindow>getField(activity, "serverPopup").getContentView();
            ((EditText) popup.findViewById(R.id.id__server_id)).setText(other.address());
            click(popup.findViewById(R.id.id__button1_sure));

            // carol exists only on the second server, so reaching home shows the next login went
            // to the address typed in the popup.
            AcNord0429UserLoginActivity next = login("carol", "secret2");
            waitFor(() -> opensHome(next));
        } finally {
            // Stops the second server even when an assertion fails, since tearDown only stops the
            // first.
            other.stop();
        }
    }

    @Test
    public void switchingLoginTypeShowsAndHidesTheAreaCode() {
        // Enables the telephony feature before the screen is created, so the area code toggle is
        // tested with it present.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        AcNord0429UserLoginActivity activity = Robolectric.buildActivity(AcNord0429UserLoginActivity.class).setup().get();
        assertEquals(View.GONE, activity.nordf0429sp_area_code.getVisibility());
        click(activity.findViewById(R.id.id__iv_login_type));
        assertEquals(View.VISIBLE, activity.nordf0429sp_area_code.getVisibility());
        click(activity.findViewById(R.id.id__iv_login_type));
        assertEquals(View.GONE, activity.nordf0429sp_area_code.getVisibility());
    }
}
