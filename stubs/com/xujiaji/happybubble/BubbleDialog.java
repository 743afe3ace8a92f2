// Replacement for happy-bubble (com.xujiaji.happybubble), which no registry serves: a dialog that
// shows its content in a BubbleLayout beside the clicked view; only the members this app calls.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private Position position = Position.BOTTOM;
    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() == null) {
            bubbleLayout.addView(contentView);
        }
        setContentView(bubbleLayout);
        if (clickedView != null) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Only RIGHT and BOTTOM shift the window off the clicked view's top-left corner; LEFT
            // and TOP leave it there, unlike happy-bubble, which sets the bubble beside the view
            // on every side.
            params.x = position == Position.RIGHT ? location[0] + clickedView.getWidth() : location[0];
            params.y = position == Position.BOTTOM ? location[1] + clickedView.getHeight() : location[1];
            getWindow().setAttributes(params);
        }
        super.show();
    }
}
