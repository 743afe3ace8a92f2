/*
 * Connects the preparation screen's image field and its two buttons, and undoes that link in
 * unbind. Clicks on both buttons go to onViewClicked, which tells them apart by id.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429DevPrepareActivity_ViewBinding implements Unbinder {
  private AcNord0429DevPrepareActivity target;

  private View nextView;

  private View listenFailView;

  @UiThread
  public AcNord0429DevPrepareActivity_ViewBinding(AcNord0429DevPrepareActivity target) {
    // Uses the decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429DevPrepareActivity_ViewBinding(final AcNord0429DevPrepareActivity target,
      View source) {
    this.target = target;

    View view;
    // The image must exist and be an ImageView, or binding fails with the quoted field name.
    target.img_prepare = Utils.findRequiredViewAsType(source, R.id.img_prepare, "field 'img_prepare'", ImageView.class);
    // The button views are kept only here so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.id__tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__tv_listen_fail, "method 'onViewClicked'");
    listenFailView = view;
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
    AcNord0429DevPrepareActivity target = this.target;
    // Clearing target first means a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds the view; later use of img_prepare sees null.
    target.img_prepare = null;

    nextView.setOnClickListener(null);
    nextView = null;
    listenFailView.setOnClickListener(null);
    listenFailView = null;
  }
}
