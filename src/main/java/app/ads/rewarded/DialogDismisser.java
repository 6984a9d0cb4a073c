/*
 * Click listener that dismisses the AlertDialog given at construction, so any view it is set on
 * can close that dialog.
 */
package app.ads.rewarded;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismisser implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismisser(AlertDialog alertDialog) { this.dialog = alertDialog;  }

    @Override
    public final void onClick(View v) { this.dialog.dismiss(); }
}
