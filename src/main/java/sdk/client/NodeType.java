package sdk.client;

/**
 * Role of a node in the device tree: a device with channels, or a channel / single camera.
 */
public class NodeType {
	public static final int PARENT = 1;
	/**
	 * CHILD is a channel or a single camera; PARENT has the same value as DeviceTypes.DEVICE.
	 */
	public static final int CHILD = 0;
}
