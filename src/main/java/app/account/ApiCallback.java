package app.account;

/**
 * The answer of a request: a success value or a failure value.
 */
public interface ApiCallback {
    /**
     * S is what a success carries, F what a failure carries.
     */
    interface ResultListener<S, F> {
        void onSuccess(S data);

        void onFailure(F error);
    }
}
