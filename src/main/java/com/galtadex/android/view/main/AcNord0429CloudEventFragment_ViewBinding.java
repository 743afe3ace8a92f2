/*
 * Binds AcNord0429CloudEventFragment's player, event list, refresh layout, three filter labels and
 * tab row from a given root view. The three filter labels also route clicks to the fragment's
 * onViewClicked. Those three views are kept in private fields so that unbind can detach their
 * listeners after clearing the fragment's fields. Every lookup is required, so each id must be
 * present in the layout.
 */
package com.galtadex.android.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.android.custom.VideoLayout;
import com.galtadex.slink.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AcNord0429CloudEventFragment_ViewBinding implements Unbinder {
    private AcNord0429CloudEventFragment target;

    /**
     * The filter labels are held here as plain Views only so that unbind can clear their click
     * listeners.
     */
    private View filterTimeView;
    private View filterDeviceView;
    private View filterAlarmView;

    @UiThread
    public AcNord0429CloudEventFragment_ViewBinding(AcNord0429CloudEventFragment target, View source) {
        this.target = target;

        View view;
        target.player = Utils.findRequiredViewAsType(source, R.id.id__player, "field 'player'", VideoLayout.class);
        target.nordf0429recyclerView = Utils.findRequiredViewAsType(source, R.id.id__recyclerView, "field 'nordf0429recyclerView'", RecyclerView.class);
        target.nordf0429srl = Utils.findRequiredViewAsType(source, R.id.id__srl, "field 'nordf0429srl'", SmartRefreshLayout.class);
        // The filter label is found once, and the same view is cast into the fragment field and
        // then wired for clicks. castView fails at bind time if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.id__tv_filte_time, "field 'nordf0429tv_filte_time' and method 'onViewClicked'");
        target.nordf0429tv_filte_time = Utils.castView(view, R.id.id__tv_filte_time, "field 'nordf0429tv_filte_time'", TextView.class);
        filterTimeView = view;
        // Clicks pass through DebouncingOnClickListener, so rapid repeats are dropped before
        // reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This uses the same find, cast and click pattern as the time filter, for the device
        // filter.
        view = Utils.findRequiredView(source, R.id.id__tv_filte_device, "field 'nordf0429tv_filte_device' and method 'onViewClicked'");
        target.nordf0429tv_filte_device = Utils.castView(view, R.id.id__tv_filte_device, "field 'nordf0429tv_filte_device'", TextView.class);
        filterDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This uses the same pattern again, for the alarm filter.
        view = Utils.findRequiredView(source, R.id.id__tv_filte_alarm, "field 'nordf0429tv_filte_alarm' and method 'onViewClicked'");
        target.nordf0429tv_filte_alarm = Utils.castView(view, R.id.id__tv_filte_alarm, "field 'nordf0429tv_filte_alarm'", TextView.class);
        filterAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nordf0429select_tab = Utils.findRequiredViewAsType(source, R.id.id__select_tab, "field 'nordf0429select_tab'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcNord0429CloudEventFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here means a second unbind throws instead of running again.
        this.target = null;

        target.player = null;
        target.nordf0429recyclerView = null;
        target.nordf0429srl = null;
        target.nordf0429tv_filte_time = null;
        target.nordf0429tv_filte_device = null;
        target.nordf0429tv_filte_alarm = null;
        target.nordf0429select_tab = null;

        // The listeners are detached after the fields are cleared, so the labels no longer call
        // back into the fragment.
        filterTimeView.setOnClickListener(null);
        filterTimeView = null;
        filterDeviceView.setOnClickListener(null);
        filterDeviceView = null;
        filterAlarmView.setOnClickListener(null);
        filterAlarmView = null;
    }
}
