/*
 * Binds the add-device screen's widgets to fields of an AcNord0429AddDeviceActivity and sends
 * clicks on fifteen of them to its single onViewClicked method. The constructor looks up each view
 * by resource id under a root view, casts it to the widget type the field expects and stores it on
 * the target. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener that forwards the clicked view. unbind must follow binding exactly once: it
 * clears the target's twenty-one view fields and detaches every listener, and a second call
 * throws.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

/**
 * Holds the bound activity plus one reference per clickable view, so that unbind can still reach
 * every listener after the activity's own fields are cleared.
 */
public class AcNord0429AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as its sign that the bindings
   * were already cleared.
   */
  private AcNord0429AddDeviceActivity target;

  /**
   * These private view references exist only so unbind can remove listeners; two of them, for the
   * add and local-search buttons, have no matching field on the activity.
   */
  private View rbP2pClickView;

  private View rbIpAddressClickView;

  private View tvStreamClickView;

  private View btScanClickView;

  private View channel1ClickView;

  private View channel4ClickView;

  private View channel8ClickView;

  private View channel9ClickView;

  private View channel16ClickView;

  private View channel25ClickView;

  private View channel36ClickView;

  private View channel64ClickView;

  private View channel128ClickView;

  private View btAddClickView;

  private View btLocalSearchClickView;

  /**
   * Uses the window's decor view as the lookup root, so it has to run after the activity has set
   * its content view; otherwise the required lookups below fail.
   */
  @UiThread
  public AcNord0429AddDeviceActivity_ViewBinding(AcNord0429AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type stops binding with an
   * exception whose message includes the quoted field description.
   */
  @UiThread
  public AcNord0429AddDeviceActivity_ViewBinding(final AcNord0429AddDeviceActivity target,
      View source) {
    this.target = target;

    target.etDevNamenordf0429 = Utils.findRequiredViewAsType(source, R.id.id__et_dev_name, "field 'etDevNamenordf0429'", EditText.class);
    // One local is reused for each clickable view, because such a view is needed both for the cast
    // into the target field and for attaching its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.id__rb_p2p, "field 'nordf0429rbP2p' and method 'onViewClicked'");
    target.nordf0429rbP2p = Utils.castView(view, R.id.id__rb_p2p, "field 'nordf0429rbP2p'", RadioButton.class);
    rbP2pClickView = view;
    // The listener forwards the clicked view itself, so onViewClicked has to tell the fifteen
    // sources apart by view id; the debouncing base class suppresses repeated clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_ip_address, "field 'nordf0429rbIpAddress' and method 'onViewClicked'");
    target.nordf0429rbIpAddress = Utils.castView(view, R.id.id__rb_ip_address, "field 'nordf0429rbIpAddress'", RadioButton.class);
    rbIpAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in a private
    // field, since unbind has no listener to remove from them.
    target.etUmidnordf0429 = Utils.findRequiredViewAsType(source, R.id.id__et_umid, "field 'etUmidnordf0429'", EditText.class);
    target.llUmidnordf0429 = Utils.findRequiredViewAsType(source, R.id.id__ll_umid, "field 'llUmidnordf0429'", RelativeLayout.class);
    target.etIpAddressnordf0429 = Utils.findRequiredViewAsType(source, R.id.id__et_ip_address, "field 'etIpAddressnordf0429'", EditText.class);
    target.etPortnordf0429 = Utils.findRequiredViewAsType(source, R.id.id__et_port, "field 'etPortnordf0429'", EditText.class);
    target.llIpPortnordf0429 = Utils.findRequiredViewAsType(source, R.id.id__ll_ip_port, "field 'llIpPortnordf0429'", LinearLayout.class);
    target.etUnamenordf0429 = Utils.findRequiredViewAsType(source, R.id.id__et_uname, "field 'etUnamenordf0429'", EditText.class);
    target.etPwdnordf0429 = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'etPwdnordf0429'", EditText.class);
    // The stream label is a TextView that both fills a field and takes clicks, unlike the text
    // inputs around it, which are plain EditText fields.
    view = Utils.findRequiredView(source, R.id.id__tv_stream, "field 'tvStreamnordf0429' and method 'onViewClicked'");
    target.tvStreamnordf0429 = Utils.castView(view, R.id.id__tv_stream, "field 'tvStreamnordf0429'", TextView.class);
    tvStreamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__bt_scan, "field 'btScannordf0429' and method 'onViewClicked'");
    // Unlike the other clickable views, the scan control is bound as an ImageView, so the layout
    // must declare an ImageView or a subclass under this id.
    target.btScannordf0429 = Utils.castView(view, R.id.id__bt_scan, "field 'btScannordf0429'", ImageView.class);
    btScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nine channel options (1, 4, 8, 9, 16, 25, 36, 64 and 128) are each bound as a TextView
    // and all route to the same handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.id__channel_1, "field 'channel1nordf0429' and method 'onViewClicked'");
    target.channel1nordf0429 = Utils.castView(view, R.id.id__channel_1, "field 'channel1nordf0429'", TextView.class);
    channel1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_4, "field 'channel4nordf0429' and method 'onViewClicked'");
    target.channel4nordf0429 = Utils.castView(view, R.id.id__channel_4, "field 'channel4nordf0429'", TextView.class);
    channel4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_8, "field 'channel8nordf0429' and method 'onViewClicked'");
    target.channel8nordf0429 = Utils.castView(view, R.id.id__channel_8, "field 'channel8nordf0429'", TextView.class);
    channel8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_9, "field 'channel9nordf0429' and method 'onViewClicked'");
    target.channel9nordf0429 = Utils.castView(view, R.id.id__channel_9, "field 'channel9nordf0429'", TextView.class);
    channel9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_16, "field 'channel16nordf0429' and method 'onViewClicked'");
    target.channel16nordf0429 = Utils.castView(view, R.id.id__channel_16, "field 'channel16nordf0429'", TextView.class);
    channel16ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_25, "field 'channel25nordf0429' and method 'onViewClicked'");
    target.channel25nordf0429 = Utils.castView(view, R.id.id__channel_25, "field 'channel25nordf0429'", TextView.class);
    channel25ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_36, "field 'channel36nordf0429' and method 'onViewClicked'");
    target.channel36nordf0429 = Utils.castView(view, R.id.id__channel_36, "field 'channel36nordf0429'", TextView.class);
    channel36ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_64, "field 'channel64nordf0429' and method 'onViewClicked'");
    target.channel64nordf0429 = Utils.castView(view, R.id.id__channel_64, "field 'channel64nordf0429'", TextView.class);
    channel64ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__channel_128, "field 'channel128nordf0429' and method 'onViewClicked'");
    target.channel128nordf0429 = Utils.castView(view, R.id.id__channel_128, "field 'channel128nordf0429'", TextView.class);
    channel128ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add and local-search buttons are looked up only for their listener; the activity gets no
    // field for them, so they can be reached later only through these private references.
    view = Utils.findRequiredView(source, R.id.id__bt_add, "method 'onViewClicked'");
    btAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__bt_local_search, "method 'onViewClicked'");
    btLocalSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Has to run only once per binding; after it, the activity's bound fields are null and any code
   * touching them must check first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and then clearing the field before anything else makes a
    // second call fail fast at the null check rather than repeat the cleanup.
    AcNord0429AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so stale views are not
    // kept alive through the activity after unbinding.
    target.etDevNamenordf0429 = null;
    target.nordf0429rbP2p = null;
    target.nordf0429rbIpAddress = null;
    target.etUmidnordf0429 = null;
    target.llUmidnordf0429 = null;
    target.etIpAddressnordf0429 = null;
    target.etPortnordf0429 = null;
    target.llIpPortnordf0429 = null;
    target.etUnamenordf0429 = null;
    target.etPwdnordf0429 = null;
    target.tvStreamnordf0429 = null;
    target.btScannordf0429 = null;
    target.channel1nordf0429 = null;
    target.channel4nordf0429 = null;
    target.channel8nordf0429 = null;
    target.channel9nordf0429 = null;
    target.channel16nordf0429 = null;
    target.channel25nordf0429 = null;
    target.channel36nordf0429 = null;
    target.channel64nordf0429 = null;
    target.channel128nordf0429 = null;

    // Each listener is removed before its reference is dropped, so clicks after unbind cannot
    // reach onViewClicked through a target that is being torn down.
    rbP2pClickView.setOnClickListener(null);
    rbP2pClickView = null;
    rbIpAddressClickView.setOnClickListener(null);
    rbIpAddressClickView = null;
    tvStreamClickView.setOnClickListener(null);
    tvStreamClickView = null;
    btScanClickView.setOnClickListener(null);
    btScanClickView = null;
    channel1ClickView.setOnClickListener(null);
    channel1ClickView = null;
    channel4ClickView.setOnClickListener(null);
    channel4ClickView = null;
    channel8ClickView.setOnClickListener(null);
    channel8ClickView = null;
    channel9ClickView.setOnClickListener(null);
    channel9ClickView = null;
    channel16ClickView.setOnClickListener(null);
    channel16ClickView = null;
    channel25ClickView.setOnClickListener(null);
    channel25ClickView = null;
    channel36ClickView.setOnClickListener(null);
    channel36ClickView = null;
    channel64ClickView.setOnClickListener(null);
    channel64ClickView = null;
    channel128ClickView.setOnClickListener(null);
    channel128ClickView = null;
    btAddClickView.setOnClickListener(null);
    btAddClickView = null;
    btLocalSearchClickView.setOnClickListener(null);
    btLocalSearchClickView = null;
  }
}
