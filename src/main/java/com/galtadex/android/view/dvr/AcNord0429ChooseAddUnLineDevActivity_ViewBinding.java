/*
 * Routes clicks on the three unwired setup options to the screen's onViewClicked and detaches them
 * on unbind. Each view is looked up as required and kept in a field of this class only. Each gets
 * a listener that filters rapid repeat clicks. unbind clears the target first, so it can run only
 * once.
 */
package com.galtadex.android.view.dvr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429ChooseAddUnLineDevActivity_ViewBinding implements Unbinder {
  private AcNord0429ChooseAddUnLineDevActivity target;

  private View qrSetNetView;

  private View apConnectView;

  private View manualConnectView;

  /**
   * Searches the whole decor view of the activity for the ids.
   */
  @UiThread
  public AcNord0429ChooseAddUnLineDevActivity_ViewBinding(
      AcNord0429ChooseAddUnLineDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429ChooseAddUnLineDevActivity_ViewBinding(
      final AcNord0429ChooseAddUnLineDevActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, naming onViewClicked, so the layout must contain all three
    // options.
    view = Utils.findRequiredView(source, R.id.id__qr_set_net, "method 'onViewClicked'");
    qrSetNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding order differs from the annotation's id order; this has no effect, since each
    // listener sends its own view to the same method.
    view = Utils.findRequiredView(source, R.id.id__AP_connect, "method 'onViewClicked'");
    apConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__manual_connect, "method 'onViewClicked'");
    manualConnectView = view;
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
    AcNord0429ChooseAddUnLineDevActivity target = this.target;
    // A second call fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Removing the listeners releases the references from the views to the activity.
    qrSetNetView.setOnClickListener(null);
    qrSetNetView = null;
    apConnectView.setOnClickListener(null);
    apConnectView = null;
    manualConnectView.setOnClickListener(null);
    manualConnectView = null;
  }
}
