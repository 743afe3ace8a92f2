package app.base.util;

/**
 * Raised while the SDK core is switched away from the cloud server (as during a camera's hotspot
 * setup), so that no request is taken for a server fault.
 */
public class RequestGuard {
    /**
     * volatile, so a change made on one thread is seen by request callbacks on other threads.
     */
    public static volatile boolean busy;
}
