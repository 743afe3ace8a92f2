package app.ui.play.helper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.PublicLibs.Realview.Nord0429PlayLayout;

/**
 * The landscape PTZ buttons (children of the radio group: up, down, left, right): holding one
 * moves the camera of the selected window, letting go stops it.
 */
public class PtzController {
    /**
     * Paired with the radio group's buttons by child index; children beyond the fourth get no
     * listener.
     */
    private static final int[] COMMANDS = {9, 10, 11, 12};
    private static final int SPEED = 6;

    private final RadioGroup radioGroup;
    private final Nord0429PlayLayout playLayout;

    public PtzController(Activity activity, RadioGroup radioGroup, Nord0429PlayLayout playLayout) {
        this.radioGroup = radioGroup;
        this.playLayout = playLayout;
        for (int i = 0; i < radioGroup.getChildCount() && i < COMMANDS.length; i++) {
            final int command = COMMANDS[i];
            radioGroup.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        PtzController.this.playLayout.ptzControl(command, SPEED);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Command 0 stops the camera; handling CANCEL as well keeps it from moving
                        // on when the touch is taken away.
                        PtzController.this.playLayout.ptzControl(0, SPEED);
                    }
                    // Returning false lets the button still handle the touch and become checked.
                    return false;
                }
            });
        }
    }

    /** Hides the buttons and clears the pressed one (back to portrait). */
    public void reset() {
        radioGroup.clearCheck();
        radioGroup.setVisibility(View.GONE);
    }
}
