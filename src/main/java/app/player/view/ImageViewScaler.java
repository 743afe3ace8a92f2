package app.player.view;

import android.widget.ImageView;

/**
 * Fits a window's video picture: kept in proportion (fit centre) or stretched to the window.
 */
public class ImageViewScaler {

    private final ImageView imageView;

    private ImageViewScaler(ImageView imageView) {
        this.imageView = imageView;
    }

    public static ImageViewScaler of(ImageView imageView) {
        return new ImageViewScaler(imageView);
    }

    public void setFitCenter(boolean fitCenter) {
        // FIT_CENTER can leave bars around the picture; FIT_XY fills the window but may distort
        // it.
        imageView.setScaleType(fitCenter ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
    }
}
