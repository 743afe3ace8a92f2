/*
 * Connects the fragment's annotated fields and click handlers to the inflated layout, and undoes
 * that in unbind. The constructor looks up each view by id, assigns it to the matching fragment
 * field, and wires four clickable views: the code button, Next and the protocol link call
 * onViewClicked, which tells them apart by id, and the submit button calls submit. unbind clears
 * the fragment's view fields and detaches those listeners, which is why the fragment's countdown
 * callbacks null-check the code button.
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

public class AcNord0429ForgetPwdByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * cleared.
   */
  private AcNord0429ForgetPwdByPhoneFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewGetCode;

  private View viewNext;

  private View viewProtocol;

  private View viewSubmit;

  @UiThread
  public AcNord0429ForgetPwdByPhoneFragment_ViewBinding(
      final AcNord0429ForgetPwdByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // Each required-view lookup throws if the id is missing or the view has another type, so a
    // layout mismatch fails at bind time and not later as a null field.
    target.nordf0429sp_area_code = Utils.findRequiredViewAsType(source, R.id.id__sp_area_code, "field 'nordf0429sp_area_code'", Spinner.class);
    target.nordf0429et_phone = Utils.findRequiredViewAsType(source, R.id.id__et_reg_phone_num_new, "field 'nordf0429et_phone'", EditText.class);
    target.nordf0429etCode = Utils.findRequiredViewAsType(source, R.id.id__et_code, "field 'nordf0429etCode'", EditText.class);
    // The code button is both a field and a click target, so it is looked up once as a plain view,
    // cast into the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.id__btn_get_code, "field 'nordf0429getVercode' and method 'onViewClicked'");
    target.nordf0429getVercode = Utils.castView(view, R.id.id__btn_get_code, "field 'nordf0429getVercode'", Button.class);
    viewGetCode = view;
    // The debouncing listener drops a second tap that arrives before the main thread has finished
    // handling the first, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
    view = Utils.findRequiredView(source, R.id.id__btn_submit, "method 'submit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429ForgetPwdByPhoneFragment target = this.target;
    // A second call to unbind fails here and never reaches the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the fragment itself, so any of its code that runs after unbind sees
    // null views.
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

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // to the fragment.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
