// Replacement for happy-bubble (com.xujiaji.happybubble), which no registry serves: the bubble's
// frame, a rounded box in the bubble colour; only the members this app calls.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();

    public BubbleLayout(Context context) {
        super(context);
        setBackground(background);
    }

    public void setBubbleColor(int color) {
        background.setColor(color);
    }

    public void setShadowColor(int color) {
        // This draws a one-pixel border, not happy-bubble's shadow.
        background.setStroke(1, color);
    }

    public void setBubbleRadius(int radius) {
        background.setCornerRadius(radius);
    }
}
