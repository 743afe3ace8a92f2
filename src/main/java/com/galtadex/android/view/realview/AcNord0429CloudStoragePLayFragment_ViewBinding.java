/*
 * Binds the fragment's public view fields by id and sends clicks on the date button and the audio,
 * record and snapshot buttons to its Onclick method. The constructor must run on the UI thread,
 * while the source view hierarchy exists. unbind reverses it: it clears the fields and removes the
 * listeners, and it may be called only once.
 */
package com.galtadex.android.view.realview;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.android.custom.VideoLayout;
import com.galtadex.slink.R;
import com.flyco.tablayout.CommonTabLayout;

public class AcNord0429CloudStoragePLayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private AcNord0429CloudStoragePLayFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewDateSelect;

  private View viewBtnRecord;

  private View viewBtnAudio;

  private View viewBtnSnap;

  @UiThread
  public AcNord0429CloudStoragePLayFragment_ViewBinding(
      final AcNord0429CloudStoragePLayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails fast with the given description when the id is missing from the
    // layout or the view has a different type.
    target.player = Utils.findRequiredViewAsType(source, R.id.id__player, "field 'player'", VideoLayout.class);
    target.tabDate = Utils.findRequiredViewAsType(source, R.id.tab_date, "field 'tabDate'", CommonTabLayout.class);
    target.tab_HorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.tab_HorizontalScrollView, "field 'tab_HorizontalScrollView'", HorizontalScrollView.class);
    target.ll_no_file = Utils.findRequiredViewAsType(source, R.id.ll_no_file, "field 'll_no_file'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_date_select, "field 'tv_date_select' and method 'Onclick'");
    target.tv_date_select = Utils.castView(view, R.id.img_date_select, "field 'tv_date_select'", ImageView.class);
    viewDateSelect = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not open the
    // popup or start a recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_audio, "field 'btnAudio' and method 'Onclick'");
    target.btnAudio = Utils.castView(view, R.id.id__btn_audio, "field 'btnAudio'", ImageButton.class);
    viewBtnAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__id__btn_record, "field 'btnRecord' and method 'Onclick'");
    target.btnRecord = Utils.castView(view, R.id.id__id__btn_record, "field 'btnRecord'", ImageButton.class);
    viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The snapshot button gets a listener but no field, since the fragment only reacts to its
    // click.
    view = Utils.findRequiredView(source, R.id.id__id__btn_snap, "method 'Onclick'");
    viewBtnSnap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429CloudStoragePLayFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the fragment's playVideo and lifecycle methods check player for
    // null.
    target.player = null;
    target.tabDate = null;
    target.tab_HorizontalScrollView = null;
    target.ll_no_file = null;
    target.tv_date_select = null;
    target.btnAudio = null;
    target.btnRecord = null;

    // The listeners are removed so the views no longer hold the fragment through these anonymous
    // classes.
    viewDateSelect.setOnClickListener(null);
    viewDateSelect = null;
    viewBtnAudio.setOnClickListener(null);
    viewBtnAudio = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
    viewBtnSnap.setOnClickListener(null);
    viewBtnSnap = null;
  }
}
