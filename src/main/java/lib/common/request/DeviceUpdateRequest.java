package lib.common.request;

import com.PublicLibs.Realview.Nord0429PlayNode;

/**
 * A device whose edited name, login and stream are saved on the server.
 */
public class DeviceUpdateRequest {
    /**
     * The node is kept as passed in, and carries the edited fields.
     */
    private Nord0429PlayNode node;

    public Nord0429PlayNode getNode() {
        return node;
    }

    public void setNode(Nord0429PlayNode node) {
        this.node = node;
    }
}
