/*
 * Binds the playback screen's date tab strip. Each constructor looks up the required
 * CommonTabLayout in the given view (or the window's decor view) and stores it in the screen's
 * tabLayout field. unbind clears that field and the binding's own reference, so it works once.
 */
package com.galtadex.android.view.realview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galtadex.slink.R;

public class AcNord0429PlayBackActivity_ViewBinding implements Unbinder {
  private AcNord0429PlayBackActivity target;

  @UiThread
  public AcNord0429PlayBackActivity_ViewBinding(AcNord0429PlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429PlayBackActivity_ViewBinding(AcNord0429PlayBackActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id__tabLayout, "field 'tabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429PlayBackActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
