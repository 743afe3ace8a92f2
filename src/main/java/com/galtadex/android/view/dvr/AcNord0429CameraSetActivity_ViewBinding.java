/*
 * Connects a camera settings screen's views to its fields and its click handler, then undoes that
 * link. The constructor that takes a view looks up each required view by id. It stores three of
 * them in the activity's fields and routes clicks on five of them to the single onViewClicked
 * method. It also keeps those five views in its own fields so that unbind can later detach their
 * listeners, and unbind can succeed only once.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429CameraSetActivity_ViewBinding implements Unbinder {
  private AcNord0429CameraSetActivity target;

  private View videoImageControlView;

  private View videoAdvanceSettingView;

  private View modifyNameView;

  private View commonAlarmView;

  private View videoPlanView;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole activity
   * layout; the window's content must already be set.
   */
  @UiThread
  public AcNord0429CameraSetActivity_ViewBinding(AcNord0429CameraSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429CameraSetActivity_ViewBinding(final AcNord0429CameraSetActivity target,
      View source) {
    this.target = target;

    View view;
    // The title is only stored, not made clickable; a view that is missing or of another type
    // fails here, with the quoted field name in the message.
    target.nordf0429title = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'nordf0429title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id__ll_video_image_control, "field 'nordf0429ll_video_image_control' and method 'onViewClicked'");
    target.nordf0429ll_video_image_control = Utils.castView(view, R.id.id__ll_video_image_control, "field 'nordf0429ll_video_image_control'", LinearLayout.class);
    videoImageControlView = view;
    // The listener filters out rapid repeat clicks and passes the tapped view on, so onViewClicked
    // tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_video_advance_setting, "field 'id__ll_video_advance_setting' and method 'onViewClicked'");
    target.id__ll_video_advance_setting = Utils.castView(view, R.id.id__ll_video_advance_setting, "field 'id__ll_video_advance_setting'", LinearLayout.class);
    videoAdvanceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three rows have no field on the activity, so each view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.id__ll_modify_name, "method 'onViewClicked'");
    modifyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_common_alarm, "method 'onViewClicked'");
    commonAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_video_plan, "method 'onViewClicked'");
    videoPlanView = view;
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
    AcNord0429CameraSetActivity target = this.target;
    // Clearing target before the rest makes a second call fail at this check instead of reaching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind; later reads of
    // them see null.
    target.nordf0429title = null;
    target.nordf0429ll_video_image_control = null;
    target.id__ll_video_advance_setting = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    videoImageControlView.setOnClickListener(null);
    videoImageControlView = null;
    videoAdvanceSettingView.setOnClickListener(null);
    videoAdvanceSettingView = null;
    modifyNameView.setOnClickListener(null);
    modifyNameView = null;
    commonAlarmView.setOnClickListener(null);
    commonAlarmView = null;
    videoPlanView.setOnClickListener(null);
    videoPlanView = null;
  }
}
