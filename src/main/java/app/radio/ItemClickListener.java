/*
 * Callback for a click on a list item, given the clicked view and an untyped pos value.
 */
package app.radio;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object pos);
}
