/*
 * Routes the done button on the waiting screen to onViewClicked and binds no fields. It keeps the
 * button so that unbind can remove the listener, and unbind may run only once.
 */
package com.galtadex.android.view.dvr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429APSetWaitActivity_ViewBinding implements Unbinder {

    private AcNord0429APSetWaitActivity target;
    private View                            viewApSetSucceed;

    @UiThread
    public AcNord0429APSetWaitActivity_ViewBinding(AcNord0429APSetWaitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429APSetWaitActivity_ViewBinding(final AcNord0429APSetWaitActivity target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.id__bt_AP_set_succeed, "method 'onViewClicked'");
        this.viewApSetSucceed = view ;
        // Clicks arriving before the main thread resets the debounce are dropped, so a fast double
        // tap starts the next screen once.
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

        AcNord0429APSetWaitActivity localTarget = this.target ;
        // Clearing target makes any later unbind throw before the listener is touched.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null               ;

        viewApSetSucceed.setOnClickListener(null) ;
        this.viewApSetSucceed = null ;
    }
}
