/*
 * Declares two no-argument hooks, one for refreshing and one for releasing.
 */
package app.ui.mediapicker.contract;

public interface MediaPickerCallbacks {

  public void onRefresh();

  public void onRelease();
}
