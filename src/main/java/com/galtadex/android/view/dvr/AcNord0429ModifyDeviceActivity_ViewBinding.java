/*
 * Binds the edit-device screen's views with ButterKnife. The constructor looks up each required
 * view in the source view by id, casts it to its field's type and assigns it to the activity. The
 * stream label and the save button also get debouncing click listeners that forward to the
 * activity's onViewClicked. unbind reverses this: it nulls every field, detaches both listeners
 * and refuses a second call.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429ModifyDeviceActivity_ViewBinding implements Unbinder {
  private AcNord0429ModifyDeviceActivity target;

  /**
   * The stream label and save button are kept here, separate from the activity's fields, so unbind
   * can remove their click listeners after the fields are nulled.
   */
  private View streamView;

  private View saveView;

  @UiThread
  public AcNord0429ModifyDeviceActivity_ViewBinding(AcNord0429ModifyDeviceActivity target) {
    // This overload binds against the window's decor view, so the activity's content must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcNord0429ModifyDeviceActivity_ViewBinding(final AcNord0429ModifyDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // A "required" lookup fails, using the quoted field description in its error, when the id is
    // absent from source or the view has the wrong type.
    target.nordf0429etDevName = Utils.findRequiredViewAsType(source, R.id.id__et_dev_name, "field 'nordf0429etDevName'", EditText.class);
    target.nordf0429etUmid = Utils.findRequiredViewAsType(source, R.id.id__et_umid, "field 'nordf0429etUmid'", EditText.class);
    target.nordf0429llUmid = Utils.findRequiredViewAsType(source, R.id.id__ll_umid, "field 'nordf0429llUmid'", LinearLayout.class);
    target.nordf0429etUname = Utils.findRequiredViewAsType(source, R.id.id__et_uname, "field 'nordf0429etUname'", EditText.class);
    target.nordf0429etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'nordf0429etPwd'", EditText.class);
    // The view is looked up and cast in two steps because the uncast view is also needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.id__tv_stream, "field 'nordf0429tvStream' and method 'onViewClicked'");
    target.nordf0429tvStream = Utils.castView(view, R.id.id__tv_stream, "field 'nordf0429tvStream'", TextView.class);
    streamView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both listeners call the same
    // onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nordf0429channel1 = Utils.findRequiredViewAsType(source, R.id.id__channel_1, "field 'nordf0429channel1'", TextView.class);
    target.nordf0429channel4 = Utils.findRequiredViewAsType(source, R.id.id__channel_4, "field 'nordf0429channel4'", TextView.class);
    target.nordf0429channel8 = Utils.findRequiredViewAsType(source, R.id.id__channel_8, "field 'nordf0429channel8'", TextView.class);
    target.nordf0429channel9 = Utils.findRequiredViewAsType(source, R.id.id__channel_9, "field 'nordf0429channel9'", TextView.class);
    target.nordf0429channel16 = Utils.findRequiredViewAsType(source, R.id.id__channel_16, "field 'nordf0429channel16'", TextView.class);
    target.nordf0429channel25 = Utils.findRequiredViewAsType(source, R.id.id__channel_25, "field 'nordf0429channel25'", TextView.class);
    target.nordf0429channel36 = Utils.findRequiredViewAsType(source, R.id.id__channel_36, "field 'nordf0429channel36'", TextView.class);
    target.nordf0429channel64 = Utils.findRequiredViewAsType(source, R.id.id__channel_64, "field 'nordf0429channel64'", TextView.class);
    target.nordf0429channel128 = Utils.findRequiredViewAsType(source, R.id.id__channel_128, "field 'nordf0429channel128'", TextView.class);
    target.nordf0429llChannel = Utils.findRequiredViewAsType(source, R.id.id__ll_channel, "field 'nordf0429llChannel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id__bt_save, "field 'nordf0429btSave' and method 'onViewClicked'");
    target.nordf0429btSave = Utils.castView(view, R.id.id__bt_save, "field 'nordf0429btSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nordf0429rlUname = Utils.findRequiredViewAsType(source, R.id.id__rl_uname, "field 'nordf0429rlUname'", RelativeLayout.class);
    target.nordf0429rlPwd = Utils.findRequiredViewAsType(source, R.id.id__rl_pwd, "field 'nordf0429rlPwd'", RelativeLayout.class);
    target.nordf0429rlStream = Utils.findRequiredViewAsType(source, R.id.id__rl_stream, "field 'nordf0429rlStream'", RelativeLayout.class);
    target.nordf0429llIpPort = Utils.findRequiredViewAsType(source, R.id.id__ll_ip_port, "field 'nordf0429llIpPort'", LinearLayout.class);
    target.nordf0429etIp = Utils.findRequiredViewAsType(source, R.id.id__et_ip_address, "field 'nordf0429etIp'", EditText.class);
    target.nordf0429etPort = Utils.findRequiredViewAsType(source, R.id.id__et_port, "field 'nordf0429etPort'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcNord0429ModifyDeviceActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the first call
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    target.nordf0429etDevName = null;
    target.nordf0429etUmid = null;
    target.nordf0429llUmid = null;
    target.nordf0429etUname = null;
    target.nordf0429etPwd = null;
    target.nordf0429tvStream = null;
    target.nordf0429channel1 = null;
    target.nordf0429channel4 = null;
    target.nordf0429channel8 = null;
    target.nordf0429channel9 = null;
    target.nordf0429channel16 = null;
    target.nordf0429channel25 = null;
    target.nordf0429channel36 = null;
    target.nordf0429channel64 = null;
    target.nordf0429channel128 = null;
    target.nordf0429llChannel = null;
    target.nordf0429btSave = null;
    target.nordf0429rlUname = null;
    target.nordf0429rlPwd = null;
    target.nordf0429rlStream = null;
    target.nordf0429llIpPort = null;
    target.nordf0429etIp = null;
    target.nordf0429etPort = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    streamView.setOnClickListener(null);
    streamView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
