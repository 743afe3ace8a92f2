/*
 * Binds the login activity's views and click handlers with Butter Knife. The constructor looks up
 * each required view under the source root, stores it in the activity's fields, and attaches
 * debouncing listeners that all forward to onViewClicked(). unbind() reverses this: it clears the
 * fields, detaches the listeners and drops its own references.
 */
package com.galtadex.android.view.user;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429UserLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which marks the binding as cleared.
     */
    private AcNord0429UserLoginActivity target;

    /**
     * Each clickable view is kept so unbind() can remove its listener.
     */
    private View viewIvLoginType;

    private View viewBtnLogin;

    private View viewRegisterUser;

    private View viewForgetPassword;

    private View viewLocalLogin;

    private View viewWeixinLogin;

    @UiThread
    public AcNord0429UserLoginActivity_ViewBinding(AcNord0429UserLoginActivity target) {
        // The window's decor view is the root, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429UserLoginActivity_ViewBinding(final AcNord0429UserLoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, throws with a message naming the field, so a
        // layout mismatch fails at bind time.
        target.nordf0429sp_area_code = Utils.findRequiredViewAsType(source, R.id.id__sp_area_code, "field 'nordf0429sp_area_code'", Spinner.class);
        target.nordf0429loginUsername = Utils.findRequiredViewAsType(source, R.id.id__login_username, "field 'nordf0429loginUsername'", AutoCompleteTextView.class);
        target.nordf0429loginPassword = Utils.findRequiredViewAsType(source, R.id.id__login_password, "field 'nordf0429loginPassword'", EditText.class);
        target.nordf0429cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'nordf0429cbEye'", CheckBox.class);
        target.nordf0429tv_login_type = Utils.findRequiredViewAsType(source, R.id.id__tv_login_type, "field 'nordf0429tv_login_type'", TextView.class);
        target.nordf0429ll_login_type = Utils.findRequiredView(source, R.id.id__ll_login_type, "field 'nordf0429ll_login_type'");
        view = Utils.findRequiredView(source, R.id.id__iv_login_type, "method 'onViewClicked'");
        viewIvLoginType = view;
        // The debouncing listener lets one click through and ignores the rest until the main
        // thread has moved on, so a quick double tap on login sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__btnLogin, "method 'onViewClicked'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__register_user, "method 'onViewClicked'");
        viewRegisterUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__forget_password, "method 'onViewClicked'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__Local_login, "method 'onViewClicked'");
        viewLocalLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__weixin_login, "method 'onViewClicked'");
        viewWeixinLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcNord0429UserLoginActivity target = this.target;
        // A second unbind() fails here instead of detaching listeners from views that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds its views after unbinding.
        target.nordf0429sp_area_code = null;
        target.nordf0429loginUsername = null;
        target.nordf0429loginPassword = null;
        target.nordf0429cbEye = null;
        target.nordf0429tv_login_type = null;
        target.nordf0429ll_login_type = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        viewIvLoginType.setOnClickListener(null);
        viewIvLoginType = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewRegisterUser.setOnClickListener(null);
        viewRegisterUser = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewLocalLogin.setOnClickListener(null);
        viewLocalLogin = null;
        viewWeixinLogin.setOnClickListener(null);
        viewWeixinLogin = null;
    }
}
