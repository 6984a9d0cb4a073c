/*
 * Callback with one no-argument method, registered and removed through MediaPicker.
 */
package app.picker.contract;

public interface RefreshListener {
    void onChanged();
}
