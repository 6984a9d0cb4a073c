/*
 * Adapts View.OnClickListener to ItemClickListener: the position fixed at construction is passed
 * with the clicked view on every click, so one ItemClickListener can serve many positions.
 */
package app.ui.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int position;

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    public ClickListener(ItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.listener.onItemClick(this.position, v);
    }
}
