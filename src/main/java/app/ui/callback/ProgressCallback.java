package app.ui.callback;

/**
 * progress arrives together with totalCount, so the implementer decides how to scale it.
 */
public abstract class ProgressCallback {
    public abstract void onProgress(int progress, int totalCount);

    public abstract void onStart();
}
