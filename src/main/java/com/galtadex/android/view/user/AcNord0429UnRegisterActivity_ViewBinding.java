/*
 * Binds the unregister activity's password field, eye checkbox and next button, and sends a
 * debounced next-button click to confirmUnregister. unbind nulls those fields and detaches the
 * listener, and it can run only once.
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

public class AcNord0429UnRegisterActivity_ViewBinding implements Unbinder {

  private AcNord0429UnRegisterActivity activity;

  private View viewNext;

  @UiThread
  public AcNord0429UnRegisterActivity_ViewBinding(AcNord0429UnRegisterActivity activity) {

    // With no view given, the window's decor view is used as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());

  }

  @UiThread
  public AcNord0429UnRegisterActivity_ViewBinding(final AcNord0429UnRegisterActivity activity, View source) {
    this.activity = activity;

    View view;

    activity.nordf0429etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'nordf0429etPwd'", EditText.class);
    activity.nordf0429cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'nordf0429cbEye'", CheckBox.class);
    // The next button is both a field and a click target, so it is found once as a View, cast for
    // the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.id__next_btn, "field 'nordf0429next_btn' and method 'confirmUnregister'");
    activity.nordf0429next_btn = Utils.castView(view, R.id.id__next_btn, "field 'nordf0429next_btn'", Button.class);
    viewNext = view;
    // A debounced click on next opens the confirm dialog through confirmUnregister.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.confirmUnregister(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429UnRegisterActivity target = this.activity;

    // A null activity means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.nordf0429etPwd = null;
    target.nordf0429cbEye = null;
    target.nordf0429next_btn = null;

    // Removing the listener drops its hold on the activity before the view reference is cleared.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
