package app.main.config.event;

/**
 * Posted when the device list has changed on the server or in the cache; the list reloads.
 */
public class DevRefreshEvent {
}
