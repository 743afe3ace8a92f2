/*
 * Connects AcNord0429PlayActivity to its layout. The constructor looks up required views under a
 * root view and stores typed references in the activity's fields. It also attaches listeners that
 * forward clicks to onViewClicked, onLandViewClick or onPtzViewClicked, and touches to onPtzTouch.
 * Each view that gets a listener is also kept in a private field of this binder, so unbind can
 * later detach exactly those listeners. The binder holds the activity between the two phases.
 * Construction comes first, and unbind may run only once; after it, the activity's bound fields
 * are null and the listeners are gone.
 */
package com.galtadex.android.view.realview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Realview.Nord0429PlayLayout;
import com.galtadex.slink.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind when its
 * views should be released.
 */
public class AcNord0429PlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private AcNord0429PlayActivity target;

  /**
   * Each View field below holds a view that received a listener, whether or not the activity also
   * keeps it in a field, so unbind can remove the listener without looking the view up again.
   */
  private View viewBtnStream;

  private View viewBtnAudio;

  private View viewBtnWindows;

  private View viewBtnAlarm;

  private View viewBtnRecord;

  private View viewBtnSnap;

  private View viewBtnSetting;

  private View viewExitFullScreen;

  private View viewRecordLand;

  private View viewAudioLand;

  private View viewTalkLand;

  private View viewQualityHigh;

  private View viewQualityClear;

  private View viewPresetEdit;

  private View viewFullScreen;

  private View viewLight1;

  private View viewLight2;

  private View viewLight3;

  private View viewMenuPtz;

  private View viewMenuPreset;

  private View viewPresetDelete;

  private View viewPresetCancel;

  private View viewSnapLand;

  private View viewCloudPtz;

  private View viewCloudStream;

  private View viewClose;

  private View viewClose1;

  private View viewPtzUp;

  private View viewPtzRight;

  private View viewPtzDown;

  private View viewPtzLeft;

  private View viewPtzAddZoom;

  private View viewPtzAddnZoom;

  private View viewPtzAddFocus;

  private View viewPtzAddnFocus;

  private View viewPtzAddAperture;

  private View viewPtzAddnAperture;

  private View viewTalkPressLand;

  /**
   * Uses the activity's decor view as the search root, so any id in the window's content is
   * reachable. The content must already be set, or the required lookups throw
   * IllegalStateException.
   */
  @UiThread
  public AcNord0429PlayActivity_ViewBinding(AcNord0429PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Touch listeners are attached below without a performClick call, which is the lint check this
   * suppresses.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AcNord0429PlayActivity_ViewBinding(final AcNord0429PlayActivity target, View source) {
    this.target = target;

    // Reused for every lookup; each found view is copied into its own field before the next lookup
    // overwrites this variable.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source, and
    // the quoted description is what that message names. The class argument makes a wrong view
    // type fail here rather than at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'title'", TextView.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.id__playLayout, "field 'playLayout'", Nord0429PlayLayout.class);
    // For views that are both stored and listened to, the view is found once, cast into the
    // activity's field, then kept in the binder for unbind. The description names both the field
    // and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.id__btn_stream, "field 'id__btn_stream' and method 'onViewClicked'");
    target.id__btn_stream = Utils.castView(view, R.id.id__btn_stream, "field 'id__btn_stream'", TextView.class);
    viewBtnStream = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once. Its enabled flag is shared by all
    // such listeners, so taps on two different buttons in the same frame also give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All top-bar buttons route to this one handler, which receives the clicked view to tell
        // them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_audio, "field 'btnAudio' and method 'onViewClicked'");
    target.btnAudio = Utils.castView(view, R.id.id__btn_audio, "field 'btnAudio'", TextView.class);
    viewBtnAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_windows, "field 'id__btn_windows' and method 'onViewClicked'");
    target.id__btn_windows = Utils.castView(view, R.id.id__btn_windows, "field 'id__btn_windows'", TextView.class);
    viewBtnWindows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_alarm, "field 'id__btn_alarm' and method 'onViewClicked'");
    target.id__btn_alarm = Utils.castView(view, R.id.id__btn_alarm, "field 'id__btn_alarm'", TextView.class);
    viewBtnAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__id__btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.id__id__btn_record, "field 'btnRecord'", TextView.class);
    viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__id__btn_snap, "field 'btnSnap' and method 'onViewClicked'");
    target.btnSnap = Utils.castView(view, R.id.id__id__btn_snap, "field 'btnSnap'", TextView.class);
    viewBtnSnap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.id__btn_setting, "field 'btnSetting'", TextView.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers and controls with no handler are only looked up and stored; unbind just clears
    // their fields.
    target.layoutMenu2 = Utils.findRequiredViewAsType(source, R.id.id__layout_menu2, "field 'layoutMenu2'", RecyclerView.class);
    // findRequiredView without a type returns a plain View, so the activity fields assigned this
    // way must be declared as View or Object.
    target.layoutPtz = Utils.findRequiredView(source, R.id.id__layout_ptz, "field 'layoutPtz'");
    target.layout_light_lamp = Utils.findRequiredView(source, R.id.id__layout_light_lamp, "field 'layout_light_lamp'");
    target.rg_light = Utils.findRequiredViewAsType(source, R.id.id__rg_light, "field 'rg_light'", RadioGroup.class);
    target.seekBarLight = Utils.findRequiredViewAsType(source, R.id.id__seekbar_light, "field 'seekBarLight'", SeekBar.class);
    target.tv_light_time = Utils.findRequiredViewAsType(source, R.id.id__tv_light_time, "field 'tv_light_time'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.id__title_layout, "field 'title_layout'");
    target.ll_menu = Utils.findRequiredView(source, R.id.id__ll_menu, "field 'll_menu'");
    view = Utils.findRequiredView(source, R.id.id__ib_exit_full_screen, "field 'ib_exit_full_screen' and method 'onViewClicked'");
    // Stored as a plain View with no cast, unlike the other buttons, so any view type with this id
    // is accepted.
    target.ib_exit_full_screen = view;
    viewExitFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Buttons in the landscape control bars go to onLandViewClick instead of onViewClicked. The
    // portrait and landscape record, audio and snap buttons have different ids, so each set
    // reaches its own handler.
    view = Utils.findRequiredView(source, R.id.btnid_record, "field 'btnRecordLand' and method 'onLandViewClick'");
    target.btnRecordLand = Utils.castView(view, R.id.btnid_record, "field 'btnRecordLand'", ImageButton.class);
    viewRecordLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_sound, "field 'btnAudioLand' and method 'onLandViewClick'");
    target.btnAudioLand = Utils.castView(view, R.id.playviewid_cloud_sound, "field 'btnAudioLand'", ImageButton.class);
    viewAudioLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_talk, "field 'btnTalkLand' and method 'onLandViewClick'");
    target.btnTalkLand = Utils.castView(view, R.id.playviewid_cloud_talk, "field 'btnTalkLand'", ImageButton.class);
    viewTalkLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    // The two quality radio buttons use a click listener, not a checked-change listener.
    // onLandViewClick therefore runs on every tap, including a tap on the button that is already
    // checked.
    view = Utils.findRequiredView(source, R.id.id_quality_high, "field 'nordf0429rbMainStream' and method 'onLandViewClick'");
    target.nordf0429rbMainStream = Utils.castView(view, R.id.id_quality_high, "field 'nordf0429rbMainStream'", RadioButton.class);
    viewQualityHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_quality_clear, "field 'nordf0429rbSubStream' and method 'onLandViewClick'");
    target.nordf0429rbSubStream = Utils.castView(view, R.id.id_quality_clear, "field 'nordf0429rbSubStream'", RadioButton.class);
    viewQualityClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    target.ll_land_control_layout1 = Utils.findRequiredView(source, R.id.ll_land_control_layout1, "field 'll_land_control_layout1'");
    target.ll_land_control_layout2 = Utils.findRequiredView(source, R.id.ll_land_control_layout2, "field 'll_land_control_layout2'");
    target.recycler_prepoint = Utils.findRequiredViewAsType(source, R.id.recycler_prepoint, "field 'recycler_prepoint'", RecyclerView.class);
    // Unlike the delete and cancel labels bound later, the edit label is also stored in the
    // activity. It is the only one of the three the activity can reach directly from a field.
    view = Utils.findRequiredView(source, R.id.tv_preset_edit, "field 'tv_preset_edit' and method 'onViewClicked'");
    target.tv_preset_edit = Utils.castView(view, R.id.tv_preset_edit, "field 'tv_preset_edit'", TextView.class);
    viewPresetEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPtzMain = Utils.findRequiredViewAsType(source, R.id.id__ptz_main, "field 'rlPtzMain'", RelativeLayout.class);
    target.ll_talk_press_land = Utils.findRequiredViewAsType(source, R.id.ll_talk_press_land, "field 'll_talk_press_land'", LinearLayout.class);
    // From here on, views are bound only for their handler. Nothing is assigned into the activity,
    // and the binder field exists only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.id__iv_full_screen, "method 'onViewClicked'");
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light1, "method 'onViewClicked'");
    viewLight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light2, "method 'onViewClicked'");
    viewLight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light3, "method 'onViewClicked'");
    viewLight3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The menu radio buttons also use click listeners, so tapping either one reaches onViewClicked
    // even when it is already checked.
    view = Utils.findRequiredView(source, R.id.rb_menu_ptz, "method 'onViewClicked'");
    viewMenuPtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_menu_preset, "method 'onViewClicked'");
    viewMenuPreset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preset_delete, "method 'onViewClicked'");
    viewPresetDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preset_cancel, "method 'onViewClicked'");
    viewPresetCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The landscape snap, cloud PTZ and cloud stream buttons join the earlier landscape buttons at
    // onLandViewClick but get no activity field.
    view = Utils.findRequiredView(source, R.id.btnid_snap, "method 'onLandViewClick'");
    viewSnapLand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_ptz, "method 'onLandViewClick'");
    viewCloudPtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_stream, "method 'onLandViewClick'");
    viewCloudStream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandViewClick(v);
      }
    });
    // Both close icons go to onPtzViewClicked, the only bindings in this class that use that
    // handler.
    view = Utils.findRequiredView(source, R.id.id__iv_close, "method 'onPtzViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__iv_close1, "method 'onPtzViewClicked'");
    viewClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPtzViewClicked(v);
      }
    });
    // The PTZ direction, zoom, focus and aperture controls use a raw touch listener instead of a
    // click listener. onPtzTouch therefore receives every MotionEvent of a press, from down
    // through up or cancel, not one event after release.
    view = Utils.findRequiredView(source, R.id.id__ptz_up, "method 'onPtzTouch'");
    viewPtzUp = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The handler's result is passed straight back. True consumes the event; false hands it to
        // the view's own onTouchEvent.
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_right, "method 'onPtzTouch'");
    viewPtzRight = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_down, "method 'onPtzTouch'");
    viewPtzDown = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_left, "method 'onPtzTouch'");
    viewPtzLeft = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_zoom, "method 'onPtzTouch'");
    viewPtzAddZoom = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_zoom, "method 'onPtzTouch'");
    viewPtzAddnZoom = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_focus, "method 'onPtzTouch'");
    viewPtzAddFocus = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_focus, "method 'onPtzTouch'");
    viewPtzAddnFocus = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_aperture, "method 'onPtzTouch'");
    viewPtzAddAperture = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_aperture, "method 'onPtzTouch'");
    viewPtzAddnAperture = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
    // The landscape talk button shares onPtzTouch with the PTZ controls rather than having a
    // handler of its own. That method receives it alongside the PTZ views and can only tell them
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_talk_press_land, "method 'onPtzTouch'");
    viewTalkPressLand = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPtzTouch(v, event);
      }
    });
  }

  /**
   * Subclasses overriding this must call super so these fields and listeners are still released.
   * The target is nulled before anything else, so a second call fails at the check rather than on
   * already-cleared binder fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    AcNord0429PlayActivity target = this.target;
    // A second call to unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to these activity fields after unbind yields null.
    target.title = null;
    target.playLayout = null;
    target.id__btn_stream = null;
    target.btnAudio = null;
    target.id__btn_windows = null;
    target.id__btn_alarm = null;
    target.btnRecord = null;
    target.btnSnap = null;
    target.btnSetting = null;
    target.layoutMenu2 = null;
    target.layoutPtz = null;
    target.layout_light_lamp = null;
    target.rg_light = null;
    target.seekBarLight = null;
    target.tv_light_time = null;
    target.title_layout = null;
    target.ll_menu = null;
    target.ib_exit_full_screen = null;
    target.btnRecordLand = null;
    target.btnAudioLand = null;
    target.btnTalkLand = null;
    target.nordf0429rbMainStream = null;
    target.nordf0429rbSubStream = null;
    target.ll_land_control_layout1 = null;
    target.ll_land_control_layout2 = null;
    target.recycler_prepoint = null;
    target.tv_preset_edit = null;
    target.rlPtzMain = null;
    target.ll_talk_press_land = null;

    // Setting each listener to null removes the anonymous listener, which holds the target
    // captured in the constructor. Afterwards these views no longer call into the activity, and
    // the binder's own reference is dropped too.
    viewBtnStream.setOnClickListener(null);
    viewBtnStream = null;
    viewBtnAudio.setOnClickListener(null);
    viewBtnAudio = null;
    viewBtnWindows.setOnClickListener(null);
    viewBtnWindows = null;
    viewBtnAlarm.setOnClickListener(null);
    viewBtnAlarm = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
    viewBtnSnap.setOnClickListener(null);
    viewBtnSnap = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewExitFullScreen.setOnClickListener(null);
    viewExitFullScreen = null;
    viewRecordLand.setOnClickListener(null);
    viewRecordLand = null;
    viewAudioLand.setOnClickListener(null);
    viewAudioLand = null;
    viewTalkLand.setOnClickListener(null);
    viewTalkLand = null;
    viewQualityHigh.setOnClickListener(null);
    viewQualityHigh = null;
    viewQualityClear.setOnClickListener(null);
    viewQualityClear = null;
    viewPresetEdit.setOnClickListener(null);
    viewPresetEdit = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewLight1.setOnClickListener(null);
    viewLight1 = null;
    viewLight2.setOnClickListener(null);
    viewLight2 = null;
    viewLight3.setOnClickListener(null);
    viewLight3 = null;
    viewMenuPtz.setOnClickListener(null);
    viewMenuPtz = null;
    viewMenuPreset.setOnClickListener(null);
    viewMenuPreset = null;
    viewPresetDelete.setOnClickListener(null);
    viewPresetDelete = null;
    viewPresetCancel.setOnClickListener(null);
    viewPresetCancel = null;
    viewSnapLand.setOnClickListener(null);
    viewSnapLand = null;
    viewCloudPtz.setOnClickListener(null);
    viewCloudPtz = null;
    viewCloudStream.setOnClickListener(null);
    viewCloudStream = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewClose1.setOnClickListener(null);
    viewClose1 = null;
    // Touch-bound views are cleared with setOnTouchListener, matching how each was bound. Clearing
    // the click listener instead would leave the touch listener attached.
    viewPtzUp.setOnTouchListener(null);
    viewPtzUp = null;
    viewPtzRight.setOnTouchListener(null);
    viewPtzRight = null;
    viewPtzDown.setOnTouchListener(null);
    viewPtzDown = null;
    viewPtzLeft.setOnTouchListener(null);
    viewPtzLeft = null;
    viewPtzAddZoom.setOnTouchListener(null);
    viewPtzAddZoom = null;
    viewPtzAddnZoom.setOnTouchListener(null);
    viewPtzAddnZoom = null;
    viewPtzAddFocus.setOnTouchListener(null);
    viewPtzAddFocus = null;
    viewPtzAddnFocus.setOnTouchListener(null);
    viewPtzAddnFocus = null;
    viewPtzAddAperture.setOnTouchListener(null);
    viewPtzAddAperture = null;
    viewPtzAddnAperture.setOnTouchListener(null);
    viewPtzAddnAperture = null;
    viewTalkPressLand.setOnTouchListener(null);
    viewTalkPressLand = null;
  }
}
