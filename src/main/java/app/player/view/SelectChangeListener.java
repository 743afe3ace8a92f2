package app.player.view;

/**
 * Tells the live view screen which window of the play layout was selected.
 */
public interface SelectChangeListener {
    void onSelectChanged(int index);
}
