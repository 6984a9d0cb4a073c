package app.ui.callback;

import android.view.View;

import i.r.b.o_2;

public abstract class ItemActionCallback {
    public abstract void onItemAction(View view, Object item);

    /**
     * The default body only passes both arguments to o_2.f. Subclasses override it to react to
     * clicks.
     */
    public void onItemClick(View view, Object item) {
        o_2.f(view, "view");
        o_2.f(item, "item");
    }
}
