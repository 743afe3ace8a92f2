package app.config.core.event;

/**
 * Posted by the album's edit bar: deletes the checked items of its page.
 */
public class DeleteEvent {
    /**
     * The page whose checked items are deleted, TAB_PHOTOS or TAB_RECORD.
     */
    public final int value;

    public DeleteEvent(int value) {
        this.value = value;
    }
}
