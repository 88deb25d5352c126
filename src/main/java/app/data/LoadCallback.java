package app.data;

/**
 * Told when the bundled books are in the database, or that they could not be loaded.
 */
public interface LoadCallback {
    /**
     * Exactly one of the two is called per load, on the main thread.
     */
    void onSuccess();

    void onError();
}
