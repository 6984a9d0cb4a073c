package app.ui.callback;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public interface ItemActionCallback {
    void onItemAction(View view, Object item);

    /**
     * The default body only checks both arguments. Implementations override it to react to
     * clicks.
     */
    default void onItemClick(View view, Object item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
