/*
 * Abstract holder for a toolbar-and-pager screen binding: it stores the app bar, its buttons and
 * labels, the tab layout and the view pager as final fields for a subclass that maps them from the
 * layout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ToolbarPagerBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final LinearLayout clearSelectionContainer;
    public final FrameLayout nextContainer;
    public final TextView nextLabel;
    public final ImageButton premiumButton;
    public final TextView selectionCount;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The argument order differs from the field order (nextContainer comes third and
     * clearSelectionContainer sixth), so a subclass must pass views in this constructor's order.
     */
    public ToolbarPagerBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
            ImageButton backButton, FrameLayout nextContainer, ImageButton premiumButton, TextView selectionCount,
            LinearLayout clearSelectionContainer, TextView nextLabel, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.nextContainer = nextContainer;
        this.premiumButton = premiumButton;
        this.selectionCount = selectionCount;
        this.clearSelectionContainer = clearSelectionContainer;
        this.nextLabel = nextLabel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
