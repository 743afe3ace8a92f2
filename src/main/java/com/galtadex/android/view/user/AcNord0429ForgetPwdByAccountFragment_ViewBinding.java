/*
 * Binds the account-recovery fragment's four text fields, two eye checkboxes and code button from
 * the fragment's view. It wires the code button to getCode and the find-password button to
 * onViewClicked through debouncing click listeners. The find-password button is kept here only to
 * hold its listener and is never stored in the fragment. unbind nulls the seven fragment fields,
 * detaches both listeners, and throws if called a second time.
 */
package com.galtadex.android.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429ForgetPwdByAccountFragment_ViewBinding implements Unbinder {
  private AcNord0429ForgetPwdByAccountFragment target;

  private View codeButton;

  private View findPwdView;

  @UiThread
  public AcNord0429ForgetPwdByAccountFragment_ViewBinding(
      final AcNord0429ForgetPwdByAccountFragment target, View source) {
    this.target = target;

    target.nordf0429etEmail = Utils.findRequiredViewAsType(source, R.id.id__et_email, "field 'nordf0429etEmail'", EditText.class);
    target.nordf0429etCode = Utils.findRequiredViewAsType(source, R.id.id__et_code, "field 'nordf0429etCode'", EditText.class);
    target.nordf0429etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'nordf0429etPwd'", EditText.class);
    target.nordf0429cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'nordf0429cbEye'", CheckBox.class);
    target.nordf0429etConpwd = Utils.findRequiredViewAsType(source, R.id.id__et_conpwd, "field 'nordf0429etConpwd'", EditText.class);
    target.nordf0429cbEye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'nordf0429cbEye1'", CheckBox.class);
    View view;
    // The description names both the field and the method, and appears in the exception if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.id__btn_get_code, "field 'nordf0429getVercode' and method 'getCode'");
    target.nordf0429getVercode = Utils.castView(view, R.id.id__btn_get_code, "field 'nordf0429getVercode'", Button.class);
    codeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Only the method is bound here, so a missing id reports just onViewClicked.
    view = Utils.findRequiredView(source, R.id.id__btn_find_pwd, "method 'onViewClicked'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429ForgetPwdByAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nordf0429etEmail = null;
    target.nordf0429etCode = null;
    target.nordf0429etPwd = null;
    target.nordf0429cbEye = null;
    target.nordf0429etConpwd = null;
    target.nordf0429cbEye1 = null;
    // After this, the countdown's callbacks see a null button and skip their updates.
    target.nordf0429getVercode = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, and stops clicks
    // from reaching getCode or onViewClicked after their fields are null.
    codeButton.setOnClickListener(null);
    codeButton = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
  }
}
