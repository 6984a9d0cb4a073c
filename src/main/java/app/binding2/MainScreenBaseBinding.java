/*
 * Abstract holder for ten views of a screen with a product list, a back button, retry and
 * cancel-info buttons, an empty-state layout, an ad container and a bottom bar around a scroll
 * view. A subclass maps them from the inflated tree and passes them positionally, and callers read
 * the public fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the purchase screen (products, retry, how to cancel), filled by a data binding
 * subclass.
 */
public abstract class MainScreenBaseBinding extends ViewDataBinding {
    public final RecyclerView productListRecyclerView;
    public final FrameLayout adContainer;
    public final ImageView backButton;
    public final LinearLayout emptyStateLayout;
    public final TextView titleText;
    public final TextView cancelInfoButton;
    public final TextView retryButton;
    public final LinearLayout rootContainer;
    public final LinearLayout bottomBar;
    public final NestedScrollView scrollView;

    /**
     * Parameter order differs from field order: the first LinearLayout becomes the root container,
     * the second the empty-state layout and the third the bottom bar, while the three TextViews
     * become title, cancel info and retry in that order. Swapped arguments of the same type
     * compile but bind the wrong view.
     */
    public MainScreenBaseBinding(Object obj, View view, int fieldCount, LinearLayout linearLayout, TextView textView,
                                 ImageView imageView, TextView textView2, FrameLayout frameLayout, NestedScrollView nestedScrollView,
                                 LinearLayout linearLayout2, RecyclerView recyclerView, TextView textView3, LinearLayout linearLayout3) {
        super(obj, view, fieldCount);
        this.rootContainer = linearLayout;
        this.titleText = textView;
        this.backButton = imageView;
        this.cancelInfoButton = textView2;
        this.adContainer = frameLayout;
        this.scrollView = nestedScrollView;
        this.emptyStateLayout = linearLayout2;
        this.productListRecyclerView = recyclerView;
        this.retryButton = textView3;
        this.bottomBar = linearLayout3;
    }

}
