package sdk.client;

/**
 * node_type of a device node (its channels are children of it).
 */
public class DeviceTypes {
	/**
	 * Same value as NodeType.PARENT.
	 */
	public static final int DEVICE = 1;
}
