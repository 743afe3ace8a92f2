/*
 * Binds the version screen's two text views and update button from a view tree into the activity,
 * and sends debounced button clicks to the activity's onViewClicked. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the listener, and can run
 * only once, because the target is cleared first.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcAcNord0429DeviceVersion_ViewBinding implements Unbinder {
    private AcAcNord0429DeviceVersion target;

    /**
     * Kept so that unbind can remove the click listener after the target's own button field has
     * been set to null.
     */
    private View updateVersionView;

    @UiThread
    public AcAcNord0429DeviceVersion_ViewBinding(AcAcNord0429DeviceVersion target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcAcNord0429DeviceVersion_ViewBinding(final AcAcNord0429DeviceVersion target, View source) {
        this.target = target;

        View view;
        target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
        target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id__update_version, "field 'id__update_version' and method 'onViewClicked'");
        target.id__update_version = Utils.castView(view, R.id.id__update_version, "field 'id__update_version'", Button.class);
        updateVersionView = view;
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
        AcAcNord0429DeviceVersion target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_current = null;
        target.tv_new = null;
        target.id__update_version = null;

        updateVersionView.setOnClickListener(null);
        updateVersionView = null;
    }
}
