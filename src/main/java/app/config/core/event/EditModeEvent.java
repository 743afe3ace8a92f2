package app.config.core.event;

/**
 * Posted by the album's edit bar: enters (1) or leaves (0) edit mode.
 */
public class EditModeEvent {
    /**
     * 1 enters edit mode and any other value leaves it.
     */
    public final int value;

    public EditModeEvent(int value) {
        this.value = value;
    }
}
