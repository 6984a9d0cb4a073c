/*
 * Callbacks a host context implements to learn which confirm-dialog button was clicked, given the
 * fragment itself.
 */
package ad.rewarded.dialog;

public interface ConfirmDialogListener {
    void onPositiveClick(ConfirmDialogFragment fragment);
    void onNegativeClick(ConfirmDialogFragment fragment);
    void onNeutralClick(ConfirmDialogFragment fragment);
}
