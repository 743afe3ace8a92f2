/*
 * Binds the last setup screen's views: the constructor stores the animation ImageView and the four
 * step labels into the activity, and unbind clears both. Unbind may run only once.
 */
package com.galtadex.android.view.dvr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtadex.slink.R;

public class AcNord0429APSet3Activity_ViewBinding implements Unbinder {

    private AcNord0429APSet3Activity target;

    @UiThread
    public AcNord0429APSet3Activity_ViewBinding(AcNord0429APSet3Activity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcNord0429APSet3Activity_ViewBinding(AcNord0429APSet3Activity target, View source) {

        this.target = target;

        target.nordf0429gif_config_device = Utils.findRequiredViewAsType(source, R.id.id__gif_config_device, "field 'nordf0429gif_config_device'", ImageView.class);

        // The list keeps the order step1 to step4, so get(0) to get(3) are the four ticks. Each
        // view is required, so none is filtered out and the list holds four entries.
        target.tv_steps = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tv_steps'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tv_steps'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tv_steps'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tv_steps'", TextView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {

        AcNord0429APSet3Activity localTarget = this.target ;
        // A second unbind throws here because target was cleared the first time.
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null               ;

        localTarget.nordf0429gif_config_device = null ;
        localTarget.tv_steps                   = null ;
    }
}
