/*
 * Robolectric tests walk the account flows across the real activities: register, reset by phone or
 * email, change password, delete the account and log out. Each flow moves between screens through
 * next(), which takes the intent the current activity started and builds the target from it, so
 * extras and flags pass through. Verification codes are read back from the server with lastCode,
 * and results are checked through toasts or by logging in again. cloudLogin asks ClientCore
 * directly when the screens would hide the server's answer. The Supplier-based waitFor stops on
 * any non-null value, which is why boolean conditions map false to null.
 */
package com.galtadex.android.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Player.web.response.ResponseCommon;
import com.galtadex.android.AppUnderTest;
import com.galtadex.android.view.AcNord0429MainHomeActivity;
import com.galtadex.slink.R;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cloudserver.CloudServer;
import sdk.client.ClientCore;

/** The account jobs through the real screens, against the in-process cloud server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Accounts made from this number carry the area code digits in front; area code "1" gives the
     * account "113912345678".
     */
    private static final String PHONE = "13912345678";
    private static final String EMAIL = "user@example.com";
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        server.start();
        // the app starts again with the replacement as its saved server
        AppUnderTest.restartOn(server.address());
        // Enabled for every test before any screen is built, as the area code spinners read below
        // expect.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        Activity login = launchLogin();
        click(login.findViewById(R.id.id__register_user));
        Activity register = next(login, AcNord0429UserRegisterActivity.class);
        Spinner areaCodes = register.findViewById(R.id.id__sp_area_code);
        areaCodes.setSelection(1); // +1: the login screen must keep the code it is handed
        shadowOf(Looper.getMainLooper()).idle();
        // After selecting entry 1 the spinner's prompt holds its code with a plus sign; stripping
        // it leaves the digits that prefix the account.
        String areaCode = areaCodes.getPrompt().toString().replace("+", "");
        assertEquals("1", areaCode);
        type(register, R.id.id__et_reg_phone_num_new, PHONE);
        click(register.findViewById(R.id.id__btn_get_code));
        waitForToast(R.string.get_validation_s_succeed);
        // The server records the code it sent under the full account, area code then number.
        type(register, R.id.id__et_code, server.lastCode(areaCode + PHONE));
        click(register.findViewById(R.id.id__bt_next));
        type(register, R.id.id__et_pwd, "secret1");
        type(register, R.id.id__et_conpwd, "secret1");
        ((CheckBox) register.findViewById(R.id.ck_agree)).setChecked(true);
        click(register.findViewById(R.id.id__btn_register));
        // Registration must end on the login screen, and logging in there must reach home.
        logIn(next(register, AcNord0429UserLoginActivity.class));
        assertTrue(server.hasAccount(areaCode + PHONE));

        // the same number again: no code is sent
        Activity again = Robolectric.buildActivity(AcNord0429UserRegisterActivity.class).setup().get();
        ((Spinner) again.findViewById(R.id.id__sp_area_code)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        type(again, R.id.id__et_reg_phone_num_new, PHONE);
        click(again.findViewById(R.id.id__btn_get_code));
        waitForToast(R.string.user_name_already_s_exists);
    }

    @Test
    public void resetByPhoneThenLogIn() {
        Activity login = launchLogin();
        click(login.findViewById(R.id.id__forget_password));
        FragmentActivity forget = next(login, AcNord0429ForgetPwdActivity.class);
        View page = page(forget, AcNord0429ForgetPwdByPhoneFragment.class);
        // Reads the area code the page starts with, so the account added next matches what the
        // page will send.
        String areaCode = ((Spinner) page.findViewById(R.id.id__sp_area_code)).getPrompt().toString().replace("+", "");
        server.addAccount(areaCode + PHONE, "oldpass");
        type(page, R.id.id__et_reg_phone_num_new, PHONE);
        click(page.findViewById(R.id.id__btn_get_code));
        waitForToast(R.string.get_validation_s_succeed);
        String code = server.lastCode(areaCode + PHONE);
        click(page.findViewById(R.id.id__bt_next));
        type(page, R.id.id__et_pwd, "newpass");
        type(page, R.id.id__et_conpwd, "newpass");
        // Picks a code sure to differ from the real one: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(page, R.id.id__et_code, code.equals("000000") ? "111111" : "000000");
        click(page.findViewById(R.id.id__btn_submit));
        waitForToast(R.string.validation_s_error);
        // The password fields keep their values, so only the code is retyped before submitting
        // again.
        type(page, R.id.id__et_code, code);
        click(page.findViewById(R.id.id__btn_submit));
        logIn(next(forget, AcNord0429UserLoginActivity.class));
    }

    @Test
    public void resetByPhoneAnsweredAfterLeavingTheScreen() {
        ActivityController<AcNord0429ForgetPwdActivity> forget = Robolectric.buildActivity(AcNord0429ForgetPwdActivity.class).setup();
        View page = page(forget.get(), AcNord0429ForgetPwdByPhoneFragment.class);
        String account = ((Spinner) page.findViewById(R.id.id__sp_area_code)).getPrompt().toString().replace("+", "") + PHONE;
        server.addAccount(account, "oldpass");
        type(page, R.id.id__et_reg_phone_num_new, PHONE);
        click(page.findViewById(R.id.id__btn_get_code));
        waitForToast(R.string.get_validation_s_succeed);
        type(page, R.id.id__et_code, server.lastCode(account));
        click(page.findViewById(R.id.id__bt_next));
        type(page, R.id.id__et_pwd, "newpass");
        type(page, R.id.id__et_conpwd, "newpass");
        // Clicks without idling the looper and destroys the screen at once, so the server's reply
        // arrives after the activity is gone.
        page.findViewById(R.id.id__btn_submit).performClick();
        forget.pause().stop().destroy();
        // the reply, once the password has changed, finds no screen to go on from
        waitFor(() -> cloudLogin(account, "newpass") == 200 ? true : null);
        // Runs the reply posted to the destroyed screen; the test passes only if handling it there
        // does not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resetByEmailThenLogIn() {
        server.addAccount(EMAIL, "oldpass");
        Activity login = launchLogin();
        click(login.findViewById(R.id.id__forget_password));
        FragmentActivity forget = next(login, AcNord0429ForgetPwdActivity.class);
        // Switches to the email page before its fragment is looked up.
        click(forget.findViewById(R.id.id__tv_email));
        View page = page(forget, AcNord0429ForgetPwdByAccountFragment.class);
        type(page, R.id.id__et_email, EMAIL);
        click(page.findViewById(R.id.id__btn_get_code));
        waitForToast(R.string.get_validation_s_succeed);
        type(page, R.id.id__et_code, server.lastCode(EMAIL));
        type(page, R.id.id__et_pwd, "newpass");
        type(page, R.id.id__et_conpwd, "newpass");
        // The email page sends the code and the new password in one step, with no separate next
        // button.
        click(page.findViewById(R.id.id__btn_find_pwd));
        logIn(next(forget, AcNord0429UserLoginActivity.class));
    }

    @Test
    public void changePassword() {
        server.addAccount(EMAIL, "oldpass");
        Activity modify = openFromMe(R.id.id__tv_modify_pwd, AcNord0429ModifyPwdActivity.class);
        type(modify, R.id.id__et_old_pwd, "wrong1");
        type(modify, R.id.id__et_new_pwd, "newpass");
        type(modify, R.id.id__et_new_conpwd, "newpass");
        click(modify.findViewById(R.id.id__btn_submit));
        waitForToast(R.string.password_s_error);
        type(modify, R.id.id__et_old_pwd, "oldpass");
        click(modify.findViewById(R.id.id__btn_submit));
        // Finishing the screen marks the change as done; until then null keeps the poll going.
        waitFor(() -> modify.isFinishing() ? true : null);
        // asked of the server itself: the login screen would take the stored session
        assertEquals(512, cloudLogin(EMAIL, "oldpass"));
        assertEquals(200, cloudLogin(EMAIL, "newpass"));
    }

    @Test
    public void deleteAccountReturnsToLogin() {
        server.addAccount(EMAIL, "oldpass");
        Activity unregister = openFromMe(R.id.id__tv_unregister, AcNord0429UnRegisterActivity.class);
        type(unregister, R.id.id__et_pwd, "oldpass");
        click(unregister.findViewById(R.id.id__next_btn));
        // Confirms the deletion dialog through its positive button.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = waitFor(() -> shadowOf(unregister).getNextStartedActivity());
        assertEquals(AcNord0429UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        // Login is started with FLAG_ACTIVITY_CLEAR_TASK, so earlier screens do not stay behind
        // it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(server.hasAccount(EMAIL));
        // the deleted account's session is gone with it: logging in again asks the server
        Activity login = Robolectric.buildActivity(AcNord0429UserLoginActivity.class, intent).setup().get();
        type(login, R.id.id__login_username, EMAIL);
        type(login, R.id.id__login_password, "oldpass");
        click(login.findViewById(R.id.id__btnLogin));
        // Logging in again with the deleted account's old password must report that the user does
        // not exist.
        waitForToast(R.string.user_name_no_s_exists);
    }

    @Test
    public void logOutThenTheServerAsksForThePassword() {
        server.addAccount(EMAIL, "oldpass");
        Activity local = launchLogin();
        click(local.findViewById(R.id.id__Local_login));
        // Starts from a local-mode login; logging out from the me page must leave local mode, as
        // the next assertion checks.
        Activity login = fromMe(next(local, AcNord0429MainHomeActivity.class), R.id.id__tv_logout, AcNord0429UserLoginActivity.class);
        assertFalse(ClientCore.getInstance().isLocalMode());
        type(login, R.id.id__login_username, EMAIL);
        type(login, R.id.id__login_password, "oldpass");
        login = fromMe(logIn(login), R.id.id__tv_logout, AcNord0429UserLoginActivity.class);
        // Logging out of a real account also starts login with the clear-task flag.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        type(login, R.id.id__login_username, EMAIL);
        type(login, R.id.id__login_password, "wrong1");
        click(login.findViewById(R.id.id__btnLogin));
        waitForToast(R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
        type(login, R.id.id__login_password, "oldpass");
        logIn(login);
    }

    private static int cloudLogin(String account, String password) {
        // The one-element array lets the handler hand the reply back to the polling caller.
        Message[] reply = new Message[1];
        ClientCore.getInstance().login("", account, password, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message, because the Looper recycles the original after handleMessage
                // returns and its fields would be cleared.
                reply[0] = Message.obtain(msg);
            }
        });
        // Waits for the copied reply and returns the int at h.e of its ResponseCommon; the tests
        // expect 200 for the current password and 512 for an old one.
        return ((ResponseCommon) waitFor(() -> reply[0]).obj).h.e;
    }

    /** Logs in with EMAIL/oldpass on the start screen, then opens an entry of the "me" page. */
    private <T extends Activity> T openFromMe(int entry, Class<T> screen) {
        Activity login = launchLogin();
        type(login, R.id.id__login_username, EMAIL);
        type(login, R.id.id__login_password, "oldpass");
        return fromMe(logIn(login), entry, screen);
    }

    private <T extends Activity> T fromMe(Activity home, int entry, Class<T> screen) {
        ViewGroup tabs = home.findViewById(R.id.id__main_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Clicks every tab whose label equals main_s_mine, without stopping at the first
            // match.
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(home.getString(R.string.main_s_mine))) click(tabs.getChildAt(i));
        }
        click(home.findViewById(entry));
        return next(home, screen);
    }

    private Activity launchLogin() {
        // Builds login from the package's launch intent, so the screen starts as the launcher
        // would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galtadex.slink");
        return Robolectric.buildActivity(AcNord0429UserLoginActivity.class, launch).setup().get();
    }

    /** Clicks login on a filled-in login screen; the home screen must open. */
    private Activity logIn(Activity login) {
        click(login.findViewById(R.id.id__btnLogin));
        return next(login, AcNord0429MainHomeActivity.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the target from the very intent that was started, so its extras and flags reach
        // the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private View page(FragmentActivity pager, Class<? extends Fragment> type) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of the requested type that the manager holds.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void type(Activity activity, int id, String text) {
        // Searches from the window's decor view, so one lookup serves both activities and fragment
        // pages.
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(int text) {
        // Maps false to null, since this waitFor stops on any non-null value, false included.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** The value once it is there (replies come from other threads). */
    @SuppressWarnings("unchecked")
    private static <T> T waitFor(Supplier<T> value) {
        Object[] got = new Object[1];
        try {
            // The short-circuit stops calling value.get() once a non-null value is stored;
            // suppliers such as getNextStartedActivity consume what they return, so a further call
            // would lose it.
            AppUnderTest.waitFor(Duration.ofMillis(10), () -> got[0] != null || (got[0] = value.get()) != null);
        } catch (InterruptedException e) {
            // Interruption becomes a failed assertion, so the test methods need no throws clause.
            throw new AssertionError(e);
        }
        return (T) got[0];
    }
}
