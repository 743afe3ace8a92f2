package app.player.base;

/**
 * Callback that the host screen may hand to the device list.
 */
public interface DeviceCallback {
}
