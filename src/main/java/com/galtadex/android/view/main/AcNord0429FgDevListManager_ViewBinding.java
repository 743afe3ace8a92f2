/*
 * Binds the fragment's mRecyclerView to the view with id id__lvLive when created, failing if it is
 * absent, and clears that field on unbind.
 */
package com.galtadex.android.view.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429FgDevListManager_ViewBinding implements Unbinder {
  private AcNord0429FgDevListManager target;

  @UiThread
  public AcNord0429FgDevListManager_ViewBinding(AcNord0429FgDevListManager target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id__lvLive, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429FgDevListManager target = this.target;
    // A second unbind finds the target already cleared and throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
