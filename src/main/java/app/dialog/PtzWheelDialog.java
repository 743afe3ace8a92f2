/*
 * A dialog that lets the user pick an integer from a cyclic number wheel, with a title and confirm
 * and cancel buttons. The constructor inflates the layout, fills the wheel with a WheelAdapter
 * built from 1 and wheelCount, and keeps selectedValue in step with the wheel through a change
 * listener. It then moves the wheel to defaultValue. onCreate attaches the prebuilt view and
 * places the window at the bottom of the screen. Both buttons dismiss the dialog, but only confirm
 * passes selectedValue to the callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galtadex.android.custom.wheel.Nord0429WheelView;
import com.galtadex.slink.R;

import app.dialog.wheel.WheelAdapter;
import app.dialog.wheel.WheelChangeListener;

public class PtzWheelDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public LayoutInflater inflater;

    /**
     * The value the wheel shows: set by setWheelPosition and updated by the wheel change listener.
     */
    public int selectedValue;
    public int selectionOffset;
    public int spareIndex;
    public int spareCount;
    private final ValueCallback callback;
    public View rootView = null;

    private Nord0429WheelView wheelView;

    public PtzWheelDialog(Context context, int themeResId, String title, int defaultValue, ValueCallback callback, int wheelCount) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;

        // The layout is inflated in the constructor rather than in onCreate, so the title and the
        // wheel can be set up before the dialog is shown.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = inflater.inflate(R.layout.nordl0429_ptz_choose_layout, null);
        this.wheelView = this.rootView.findViewById(R.id.id__ptz);
        this.wheelView.setAdapter(new WheelAdapter(1, wheelCount));
        // Cyclic scrolling wraps from the last value back to the first.
        this.wheelView.setCyclic(true);

        // getDimension returns pixels, and the cast truncates any fractional part.
        int textSize = (int) context.getResources().getDimension(R.dimen.size_dimen_txt_size_14);
        // With a String argument this call resolves to the class's own setTitle, which writes into
        // the layout's title view, so rootView must already be inflated here.
        this.setTitle(title);

        final Button sureButton = this.rootView.findViewById(R.id.id__btn_sure);
        final Button cancelButton = this.rootView.findViewById(R.id.id__btn_cancel);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        this.wheelView.addChangingListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(Nord0429WheelView wheel, int oldIndex, int newValue) {
                selectedValue = newValue;
            }
        });
        this.wheelView.textSize = textSize;
        // A defaultValue of 5 selects position 4 and makes 5 the value a confirm reports.
        setWheelPosition(defaultValue);
    }

    public void confirmSelection() {
        // With a null callback, confirming simply closes the dialog.
        if (callback != null) {
            callback.onValueSelected(selectedValue);
        }
    }

    // Wheel items are 1-based values, positions are 0-based
    public void setWheelPosition(int value) {
        this.wheelView.setCurrentItem(value - 1);
        // selectedValue is taken from the wheel after the move rather than from the argument.
        this.selectedValue = this.wheelView.getValue();
    }

    public interface ValueCallback {
        void onValueSelected(int value);
    }

    public void setTitle(String title) {
        TextView textView = this.rootView.findViewById(R.id.id__title);
        textView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // The cancel button, or any other view routed here, only dismisses the dialog without
        // reporting a value.
        if (v.getId() == R.id.id__btn_sure) {
            this.confirmSelection();
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.rootView != null){
            this.setContentView(this.rootView);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(lp);
            // Tapping outside dismisses the dialog without calling the callback, the same as
            // pressing cancel.
            this.setCanceledOnTouchOutside(true);
        }
    }
}
