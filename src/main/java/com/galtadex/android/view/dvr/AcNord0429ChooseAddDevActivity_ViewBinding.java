/*
 * Routes clicks on the three add-device options of the choose-add screen to its onViewClicked, and
 * removes those routes on unbind. No activity fields are set. The three views are held only here
 * so that unbind can detach their listeners, and unbind may run just once.
 */
package com.galtadex.android.view.dvr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429ChooseAddDevActivity_ViewBinding implements Unbinder {
  private AcNord0429ChooseAddDevActivity target;

  private View addLineDevView;

  private View addUnLineDevView;

  private View add4GDevView;

  /**
   * Binds against the decor view, so the ids are searched in the whole window content.
   */
  @UiThread
  public AcNord0429ChooseAddDevActivity_ViewBinding(AcNord0429ChooseAddDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429ChooseAddDevActivity_ViewBinding(final AcNord0429ChooseAddDevActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming onViewClicked, if the layout lacks this id, so the layout must keep all three
    // options even when one is hidden.
    view = Utils.findRequiredView(source, R.id.id__add_line_dev, "method 'onViewClicked'");
    addLineDevView = view;
    // Each listener filters rapid repeat clicks and hands its own view to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__add_unline_dev, "method 'onViewClicked'");
    addUnLineDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__add_4G_dev, "method 'onViewClicked'");
    add4GDevView = view;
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
    AcNord0429ChooseAddDevActivity target = this.target;
    // Clearing target first makes a repeated call fail here rather than on views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // Dropping the listeners releases the views' references to the activity.
    addLineDevView.setOnClickListener(null);
    addLineDevView = null;
    addUnLineDevView.setOnClickListener(null);
    addUnLineDevView = null;
    add4GDevView.setOnClickListener(null);
    add4GDevView = null;
  }
}
