/*
 * Binds the password-change screen. The three password fields and the three eye checkboxes are
 * looked up as required views and stored in the screen's fields. Clicks on the submit button are
 * routed to modifyPwd through a debouncing listener. unbind clears the screen's fields, detaches
 * the button's listener and drops both references, and throws if it is called a second time.
 */
package com.galtadex.android.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429ModifyPwdActivity_ViewBinding implements Unbinder {
  private AcNord0429ModifyPwdActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View viewSubmit;

  @UiThread
  public AcNord0429ModifyPwdActivity_ViewBinding(AcNord0429ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429ModifyPwdActivity_ViewBinding(final AcNord0429ModifyPwdActivity target,
      View source) {
    this.target = target;

    View view;
    target.nordf0429oldPwd = Utils.findRequiredViewAsType(source, R.id.id__et_old_pwd, "field 'nordf0429oldPwd'", EditText.class);
    target.nordf0429newPwd = Utils.findRequiredViewAsType(source, R.id.id__et_new_pwd, "field 'nordf0429newPwd'", EditText.class);
    target.nordf0429reNewPwd = Utils.findRequiredViewAsType(source, R.id.id__et_new_conpwd, "field 'nordf0429reNewPwd'", EditText.class);
    target.nordf0429cb_eye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'nordf0429cb_eye'", CheckBox.class);
    target.nordf0429cb_eye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'nordf0429cb_eye1'", CheckBox.class);
    target.nordf0429cb_eye2 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye2, "field 'nordf0429cb_eye2'", CheckBox.class);
    // The message names the method so a missing button fails with a clear error.
    view = Utils.findRequiredView(source, R.id.id__btn_submit, "method 'modifyPwd'");
    viewSubmit = view;
    // ButterKnife's debouncing listener ignores further clicks until the handled one's frame has
    // passed, so a quick double tap calls modifyPwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nordf0429oldPwd = null;
    target.nordf0429newPwd = null;
    target.nordf0429reNewPwd = null;
    target.nordf0429cb_eye = null;
    target.nordf0429cb_eye1 = null;
    target.nordf0429cb_eye2 = null;

    // Detaching the listener drops its reference to target, so the button can no longer call
    // modifyPwd on a cleared screen.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
