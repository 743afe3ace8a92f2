package app.dialog.wheel;

/**
 * The values a wheel shows: every whole number from minValue to maxValue.
 */
public class WheelAdapter {
    public final int minValue;
    public final int maxValue;

    /**
     * Both ends count: 1 to 3 shows 1, 2 and 3.
     */
    public WheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
