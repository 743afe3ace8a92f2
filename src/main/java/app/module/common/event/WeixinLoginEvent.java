package app.module.common.event;

/**
 * Posted when a WeChat login returns to the app; the login screen subscribes to it.
 */
public class WeixinLoginEvent {
}
