/*
 * Immutable pair of a key and an int state; nothing here reads or compares them.
 */
package common.model;

/**
 * A file row of a list: its key, and the state that a change of which redraws the row.
 */
public final class FileItem {
    public final String key;
    public final int state;

    public FileItem(String key, int state) {
        this.key = key;
        this.state = state;
    }
}
