/*
 * Looks up the title TextView in AcNord0429AcAlarmEvent's window and stores it in the activity's
 * field, then clears that field on unbind.
 */
package com.galtadex.android.view.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429AcAlarmEvent_ViewBinding implements Unbinder {
    private AcNord0429AcAlarmEvent target;

    @UiThread
    public AcNord0429AcAlarmEvent_ViewBinding(AcNord0429AcAlarmEvent target) {
        // The activity's decor view is the search root, so the lookup covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429AcAlarmEvent_ViewBinding(AcNord0429AcAlarmEvent target, View source) {
        this.target = target;

        target.nordf0429title = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'nordf0429title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcNord0429AcAlarmEvent target = this.target;
        // target is nulled right after this check, so a second unbind call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nordf0429title = null;
    }
}
