package lib.common.ui;

import com.PublicLibs.Realview.Nord0429PlayNode;

/**
 * A node (device or channel) to be renamed on the server.
 */
public class NodeNameRequest {
    private Nord0429PlayNode node;
    /**
     * The new name, kept apart from node.
     */
    private String name;

    public Nord0429PlayNode getNode() {
        return node;
    }

    public void setNode(Nord0429PlayNode node) {
        this.node = node;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
