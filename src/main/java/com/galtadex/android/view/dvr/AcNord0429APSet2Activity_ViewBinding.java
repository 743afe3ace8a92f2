/*
 * Connects the Wi-Fi setup screen to its layout: the constructor finds the current-Wi-Fi label and
 * the set-Wi-Fi button under the given root, stores the label into the activity and sends button
 * clicks to onViewClicked, and unbind undoes both. Unbind may run only once.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429APSet2Activity_ViewBinding implements Unbinder {

    private AcNord0429APSet2Activity target;
    private View                     viewSetWifi;

    @UiThread
    public AcNord0429APSet2Activity_ViewBinding(AcNord0429APSet2Activity target) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429APSet2Activity_ViewBinding(final AcNord0429APSet2Activity target, View source) {

        this.target = target;

        target.tv_current_wifinordf0429 = Utils.findRequiredViewAsType(source, R.id.id__tv_current_wifi, "field 'tv_current_wifinordf0429'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.id__bt_set_wifi, "method 'onViewClicked'");
        this.viewSetWifi = view ;
        // The debouncing listener drops further clicks until the main thread resets it, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {

        AcNord0429APSet2Activity localTarget = this.target ;
        // Clearing target first makes a second unbind throw.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null               ;

        localTarget.tv_current_wifinordf0429  = null ;
        viewSetWifi.setOnClickListener(null) ;
        this.viewSetWifi = null ;
    }
}
