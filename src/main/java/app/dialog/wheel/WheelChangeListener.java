/*
 * One callback taking the wheel view, an old index and a new value.
 */
package app.dialog.wheel;

import com.galtadex.android.custom.wheel.Nord0429WheelView;

public interface WheelChangeListener {
    void onWheelChanged(Nord0429WheelView wheel, int oldIndex, int newValue);
}
