package app.config.core.event;

/**
 * Posted by the album's edit bar: shares the checked items of its page.
 */
public class ShareEvent {
    /**
     * The page whose checked items are shared; other pages ignore it.
     */
    public final int value;

    public ShareEvent(int value) {
        this.value = value;
    }
}
