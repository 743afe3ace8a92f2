/*
 * Looks up the title TextView and the GridLayout of AcNord0429AcTest and stores them in the
 * activity's fields, then clears both on unbind.
 */
package com.galtadex.android.view.main;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429AcTest_ViewBinding implements Unbinder {
    private AcNord0429AcTest target;

    @UiThread
    public AcNord0429AcTest_ViewBinding(AcNord0429AcTest target) {
        // The activity's decor view is the root that both lookups search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429AcTest_ViewBinding(AcNord0429AcTest target, View source) {
        this.target = target;

        target.nordf0429title = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'nordf0429title'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcNord0429AcTest target = this.target;
        // The target is nulled after this check, so unbinding works only once and a repeated call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nordf0429title = null;
        target.gridLayout = null;
    }
}
