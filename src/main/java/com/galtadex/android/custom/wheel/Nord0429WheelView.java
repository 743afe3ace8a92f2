/*
 * Translates between the adapter's value range and zero-based positions: setCurrentItem adds the
 * adapter's minimum, and the relayed change event subtracts it from the old value only.
 */
package com.galtadex.android.custom.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import app.dialog.wheel.WheelAdapter;
import app.dialog.wheel.WheelChangeListener;

/**
 * A scrolling wheel of the adapter's values (over the platform's NumberPicker); listeners hear the
 * old position and the new value.
 */
public class Nord0429WheelView extends NumberPicker {
    public int textSize;
    private WheelAdapter adapter;
    private final List<WheelChangeListener> changingListeners = new ArrayList<>();

    public Nord0429WheelView(Context context) {
        super(context);
    }

    public Nord0429WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this before setCurrentItem, which reads the adapter; calling it again replaces the
     * single picker listener, while the listeners already added stay.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setMinValue(adapter.minValue);
        setMaxValue(adapter.maxValue);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (WheelChangeListener listener : changingListeners) {
                    // With minValue 5, a move from 7 to 8 reports 2 and 8, since only the old
                    // value is shifted.
                    listener.onWheelChanged(Nord0429WheelView.this, oldVal - Nord0429WheelView.this.adapter.minValue, newVal);
                }
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    /**
     * With minValue 5, index 3 sets value 8.
     */
    public void setCurrentItem(int index) {
        setValue(adapter.minValue + index);
    }
}
