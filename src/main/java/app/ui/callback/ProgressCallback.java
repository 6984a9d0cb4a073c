package app.ui.callback;

/**
 * finished arrives together with total, so the implementer decides how to scale it. onStart is
 * called when the run has completed.
 */
public interface ProgressCallback {
    void onProgress(int total, int finished);

    void onStart();
}
