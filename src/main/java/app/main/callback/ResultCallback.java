package app.main.callback;

/**
 * A result of one type, or an error code (a string resource id).
 */
public interface ResultCallback {
    interface Listener<T> {
        void onSuccess(T result);

        /**
         * errorCode can go straight to a toast or a text view.
         */
        void onFailure(int errorCode);
    }
}
