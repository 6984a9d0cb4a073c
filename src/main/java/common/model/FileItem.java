package common.model;

/**
 * A listed file: its key and its state code.
 */
public final class FileItem {
    public final String key;
    public final int state;

    public FileItem(String key, int state) {
        this.key = key;
        this.state = state;
    }
}
