/*
 * Binds the register-by-phone fragment's fields to views found in a source view tree, sends
 * debounced clicks back to the fragment, and undoes both in unbind. The constructor looks up each
 * view by id and casts it to the widget type of the field it fills. Four clickable views are also
 * kept in this object so unbind can detach their listeners. Three of those clicks share
 * onViewClicked, which receives the clicked view, and the fourth calls register(). unbind works
 * once; a second call throws because the target is already null.
 */
package com.galtadex.android.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429RegisterByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings are already cleared.
   */
  private AcNord0429RegisterByPhoneFragment target;

  /**
   * This and the next three view fields are kept only so unbind can remove their click listeners.
   */
  private View viewGetCode;

  private View viewNext;

  private View viewProtocol;

  private View viewRegister;

  @UiThread
  public AcNord0429RegisterByPhoneFragment_ViewBinding(
      final AcNord0429RegisterByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted text names the field in that error.
    target.nordf0429sp_area_code = Utils.findRequiredViewAsType(source, R.id.id__sp_area_code, "field 'nordf0429sp_area_code'", Spinner.class);
    target.nordf0429et_phone = Utils.findRequiredViewAsType(source, R.id.id__et_reg_phone_num_new, "field 'nordf0429et_phone'", EditText.class);
    target.nordf0429etCode = Utils.findRequiredViewAsType(source, R.id.id__et_code, "field 'nordf0429etCode'", EditText.class);
    // The get-code button is both a field and a click target, so it is looked up once as a plain
    // View and then cast, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.id__btn_get_code, "field 'nordf0429getVercode' and method 'onViewClicked'");
    target.nordf0429getVercode = Utils.castView(view, R.id.id__btn_get_code, "field 'nordf0429getVercode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so onViewClicked must tell get-code, next and protocol
        // apart by that view.
        target.onViewClicked(clicked);
      }
    });
    target.nordf0429llGetVercode = Utils.findRequiredViewAsType(source, R.id.id__ll_get_vercode, "field 'nordf0429llGetVercode'", LinearLayout.class);
    target.nordf0429tvPhone = Utils.findRequiredViewAsType(source, R.id.id__tv_phone, "field 'nordf0429tvPhone'", TextView.class);
    target.nordf0429etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'nordf0429etPwd'", EditText.class);
    target.nordf0429cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'nordf0429cbEye'", CheckBox.class);
    target.nordf0429etConpwd = Utils.findRequiredViewAsType(source, R.id.id__et_conpwd, "field 'nordf0429etConpwd'", EditText.class);
    target.nordf0429cbEye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'nordf0429cbEye1'", CheckBox.class);
    target.nordf0429llRegister = Utils.findRequiredViewAsType(source, R.id.id__ll_register, "field 'nordf0429llRegister'", LinearLayout.class);
    target.ck_agree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", CheckBox.class);
    // The next and protocol views fill no field; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.id__bt_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_protocol, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The register button ignores the clicked view and calls register() with no arguments.
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429RegisterByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.nordf0429sp_area_code = null;
    target.nordf0429et_phone = null;
    target.nordf0429etCode = null;
    target.nordf0429getVercode = null;
    target.nordf0429llGetVercode = null;
    target.nordf0429tvPhone = null;
    target.nordf0429etPwd = null;
    target.nordf0429cbEye = null;
    target.nordf0429etConpwd = null;
    target.nordf0429cbEye1 = null;
    target.nordf0429llRegister = null;
    target.ck_agree = null;

    // Detaching each listener drops the anonymous listener that captures the fragment, then the
    // view reference is released.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
