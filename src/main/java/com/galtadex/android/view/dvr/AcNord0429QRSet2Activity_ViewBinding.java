/*
 * Binds the QR setup activity's views by finding the QR image and the header button in a root
 * view. It stores the image in the activity's field and forwards debounced button clicks to
 * onViewClicked. unbind clears both and can run only once; a second call throws.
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

public class AcNord0429QRSet2Activity_ViewBinding implements Unbinder {
  private AcNord0429QRSet2Activity target;

  private View heardBiBtnView;

  @UiThread
  public AcNord0429QRSet2Activity_ViewBinding(AcNord0429QRSet2Activity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429QRSet2Activity_ViewBinding(final AcNord0429QRSet2Activity target, View source) {
    this.target = target;

    View view;
    target.nordf0429iv_qr_code = Utils.findRequiredViewAsType(source, R.id.id__iv_qrcode, "field 'nordf0429iv_qr_code'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id__heard_bi_btn, "method 'onViewClicked'");
    heardBiBtnView = view;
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
    AcNord0429QRSet2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nordf0429iv_qr_code = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the released activity.
    heardBiBtnView.setOnClickListener(null);
    heardBiBtnView = null;
  }
}
