package app.player.view;

/**
 * Holder of a window's extra views; the window keeps one.
 */
public class ViewHolder {
}
