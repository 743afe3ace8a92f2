/*
 * Looks up six views of the remote-play fragment in the given source view and stores them in the
 * fragment's fields, then sets them back to null on unbind. Each lookup throws an exception naming
 * the field if the view is missing or has another type, so the layout must contain all six ids.
 */
package com.galtadex.android.view.realview;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtadex.slink.R;
import com.flyco.tablayout.CommonTabLayout;

public class AcNord0429RemotePlayFragment_ViewBinding implements Unbinder {
  private AcNord0429RemotePlayFragment target;

  @UiThread
  public AcNord0429RemotePlayFragment_ViewBinding(AcNord0429RemotePlayFragment target,
      View source) {
    // Kept so unbind can reach the fragment; it also tells whether the bindings are still live.
    this.target = target;

    target.title_layout = Utils.findRequiredViewAsType(source, R.id.id__title_layout, "field 'title_layout'", RelativeLayout.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.id__bottom_view, "field 'bottom_view'", LinearLayout.class);
    target.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
    target.tab_HorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
    target.tv_date_select = Utils.findRequiredViewAsType(source, R.id.img_date_select, "field 'tv_date_select'", ImageView.class);
    target.btn_select_ch = Utils.findRequiredViewAsType(source, R.id.id__btn_select_ch, "field 'btn_select_ch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429RemotePlayFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_layout = null;
    target.bottom_view = null;
    target.tabDate = null;
    target.tab_HorizontalScrollView = null;
    target.tv_date_select = null;
    target.btn_select_ch = null;
  }
}
