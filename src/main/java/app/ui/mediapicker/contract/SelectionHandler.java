/*
 * Declares clearing a selection and querying whether one is active.
 */
package app.ui.mediapicker.contract;

public interface SelectionHandler  {
  public void clearSelection();

  public boolean isSelectionActive();
}
