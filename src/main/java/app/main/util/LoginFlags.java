package app.main.util;

/**
 * Set while a login is under way.
 */
public class LoginFlags {
    /**
     * Static, so it is shared by the whole process and starts out false in a new process.
     */
    public static boolean loginPending;

    public static void setLoginPending(boolean pending) {
        loginPending = pending;
    }
}
