package app.main.config.event;

import com.PublicLibs.Realview.Nord0429PlayNode;

/**
 * Posted when a device's settings were changed; carries the changed node.
 */
public class SettingsChangedEvent {

    public int state;
    private final Nord0429PlayNode node;

    public SettingsChangedEvent(Nord0429PlayNode node) {
        this.node = node;
    }

    /**
     * Sets state and returns this event, so it can be chained where it is posted.
     */
    public SettingsChangedEvent withType(int state) {
        this.state = state;
        return this;
    }

    public Nord0429PlayNode getNode() {
        return node;
    }
}
