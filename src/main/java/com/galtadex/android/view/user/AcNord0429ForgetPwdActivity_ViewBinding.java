/*
 * Binds the recovery activity's pager and its two switch labels from a source view, and sends
 * clicks on either label to onViewClicked through debouncing listeners. The label views are also
 * kept here so unbind can detach their listeners and clear the fields; unbind may run only once.
 */
package com.galtadex.android.view.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Realview.Nord0429CustomViewPager;
import com.galtadex.slink.R;

public class AcNord0429ForgetPwdActivity_ViewBinding implements Unbinder {
  private AcNord0429ForgetPwdActivity target;

  private View phoneView;

  private View emailView;

  @UiThread
  public AcNord0429ForgetPwdActivity_ViewBinding(AcNord0429ForgetPwdActivity target) {
    // The one-argument form binds against the activity window's decor view, which must already
    // contain the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429ForgetPwdActivity_ViewBinding(final AcNord0429ForgetPwdActivity target,
      View source) {
    this.target = target;

    target.nordf0429mViewPager = Utils.findRequiredViewAsType(source, R.id.id__viewPager, "field 'nordf0429mViewPager'", Nord0429CustomViewPager.class);
    View view;
    // findRequiredView throws with this description if the id is absent; castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.id__tv_phone, "field 'nordf0429tv_phone' and method 'onViewClicked'");
    target.nordf0429tv_phone = Utils.castView(view, R.id.id__tv_phone, "field 'nordf0429tv_phone'", TextView.class);
    phoneView = view;
    // Debouncing drops a click that arrives before the previous click on any debounced view has
    // been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__tv_email, "field 'nordf0429tv_email' and method 'onViewClicked'");
    target.nordf0429tv_email = Utils.castView(view, R.id.id__tv_email, "field 'nordf0429tv_email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nordf0429mViewPager = null;
    target.nordf0429tv_phone = null;
    target.nordf0429tv_email = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
