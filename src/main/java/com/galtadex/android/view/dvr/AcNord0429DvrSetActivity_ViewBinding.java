/*
 * Binds the activity's annotated fields and click handlers to views in its layout. The constructor
 * finds each required view by id, stores it in the matching activity field, and for clickable rows
 * installs a debouncing listener that forwards to onViewClicked, onViewClicked1 or onViewClicked2.
 * Those clickable views are also kept here so unbind can detach them later. unbind clears the
 * activity's view fields and every listener, and can run only once per binding.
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

public class AcNord0429DvrSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is what makes a second unbind throw.
     */
    private AcNord0429DvrSetActivity target;

    /**
     * These thirteen views each carry a click listener and are kept only so unbind can remove it.
     * Rows without a handler are not stored here.
     */
    private View viewVideoAdvanceSetting;
    private View viewVideoImageControl;
    private View viewPwdManager;
    private View viewRecordStorage;
    private View viewDevInfo;
    private View viewTimeSet;

    private View viewCommonAlarm;
    private View viewChannel;
    private View viewDevShare;
    private View viewVideoPlan;
    private View viewParam;
    private View viewModifyName;
    private View viewVideoLightSetting;

    @UiThread
    public AcNord0429DvrSetActivity_ViewBinding(AcNord0429DvrSetActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429DvrSetActivity_ViewBinding(final AcNord0429DvrSetActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw when the id is missing or the view has the
        // wrong type. The description string is used in that error message.
        target.nordf0429title = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'nordf0429title'", TextView.class);
        // The password row is both a field and a click target, so it is found once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.id__ll_pwd_manager, "field 'id__ll_pwd_manager' and method 'onViewClicked'");
        target.id__ll_pwd_manager = Utils.castView(view, R.id.id__ll_pwd_manager, "field 'id__ll_pwd_manager'", LinearLayout.class);
        viewPwdManager = view;
        // The debouncing listener ignores clicks that arrive before the previous click's reset
        // runs, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_record_storage, "field 'id__ll_record_storage' and method 'onViewClicked'");
        target.id__ll_record_storage = Utils.castView(view, R.id.id__ll_record_storage, "field 'id__ll_record_storage'", LinearLayout.class);
        viewRecordStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The image-control row binds to a field named differently from its id and routes clicks
        // to onViewClicked1.
        view = Utils.findRequiredView(source, R.id.id__ll_video_image_control, "field 'nordf0429ll_video_image_control' and method 'onViewClicked1'");
        target.nordf0429ll_video_image_control = Utils.castView(view, R.id.id__ll_video_image_control, "field 'nordf0429ll_video_image_control'", LinearLayout.class);
        viewVideoImageControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1(v);
            }
        });
        // The channel content section, title and channel labels get fields but no listeners, since
        // they are only shown or hidden.
        target.id__ll_channel_content = Utils.findRequiredViewAsType(source, R.id.id__ll_channel_content, "field 'id__ll_channel_content'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id__ll_video_advance_setting, "field 'id__ll_video_advance_setting' and method 'onViewClicked1'");
        target.id__ll_video_advance_setting = Utils.castView(view, R.id.id__ll_video_advance_setting, "field 'id__ll_video_advance_setting'", LinearLayout.class);
        viewVideoAdvanceSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1(v);
            }
        });
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
        // The light-setting and parameter rows have no activity field. Their views are kept only
        // in this class for unbind.
        view = Utils.findRequiredView(source, R.id.id__ll_video_light_setting, "method 'onViewClicked2'");
        viewVideoLightSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_param, "method 'onViewClicked2'");
        viewParam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked2(v);
            }
        });
        // Rename, alarm, plan and channel rows all share onViewClicked1, which picks the action by
        // view id.
        view = Utils.findRequiredView(source, R.id.id__ll_modify_name, "method 'onViewClicked1'");
        viewModifyName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_common_alarm, "method 'onViewClicked1'");
        viewCommonAlarm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_video_plan, "method 'onViewClicked1'");
        viewVideoPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_channel, "method 'onViewClicked1'");
        viewChannel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked1(v);
            }
        });
        // Time, info and share rows go to onViewClicked, which also handles the password and
        // storage rows bound above.
        view = Utils.findRequiredView(source, R.id.id__ll_time_set, "method 'onViewClicked'");
        viewTimeSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_dev_info, "method 'onViewClicked'");
        viewDevInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ll_dev_share, "method 'onViewClicked'");
        viewDevShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and cleared before its fields are touched, so a repeated call fails
        // at the check rather than clearing again.
        AcNord0429DvrSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the eight fields the constructor assigned are nulled. Views without a field are
        // released through the listener references below.
        target.nordf0429title = null;
        target.id__ll_pwd_manager = null;
        target.id__ll_record_storage = null;
        target.nordf0429ll_video_image_control = null;
        target.id__ll_channel_content = null;
        target.id__ll_video_advance_setting = null;
        target.tv_channel = null;
        target.tv_channel_name = null;

        // Each stored view has its listener removed before the reference is dropped, so a view
        // that is still attached no longer calls into the activity.
        viewParam.setOnClickListener(null);

        viewParam = null;
        viewVideoLightSetting.setOnClickListener(null);

        viewVideoLightSetting = null;
        viewModifyName.setOnClickListener(null);

        viewModifyName = null;
        viewCommonAlarm.setOnClickListener(null);

        viewCommonAlarm = null;
        viewVideoPlan.setOnClickListener(null);

        viewVideoPlan = null;
        viewChannel.setOnClickListener(null);

        viewChannel = null;
        viewTimeSet.setOnClickListener(null);

        viewTimeSet = null;
        viewDevInfo.setOnClickListener(null);

        viewDevInfo = null;
        viewDevShare.setOnClickListener(null);

        viewDevShare = null;
        viewPwdManager.setOnClickListener(null);

        viewPwdManager = null;
        viewRecordStorage.setOnClickListener(null);

        viewRecordStorage = null;
        viewVideoImageControl.setOnClickListener(null);

        viewVideoImageControl = null;
        viewVideoAdvanceSetting.setOnClickListener(null);

        viewVideoAdvanceSetting = null;
    }
}
