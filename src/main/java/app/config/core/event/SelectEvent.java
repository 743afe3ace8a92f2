package app.config.core.event;

/**
 * Posted by the album's edit bar: selects every item of its page (value: the page, AcNord0429AlbumFragment.TAB_PHOTOS or TAB_RECORD).
 */
public class SelectEvent {
    public final int value;

    /**
     * A page whose tab differs from value ignores the event.
     */
    public SelectEvent(int value) {
        this.value = value;
    }
}
