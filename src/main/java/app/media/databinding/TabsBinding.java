/*
 * Binds a tabbed section: a LinearLayout root holding a title, a TabLayout and a ViewPager2, which
 * the caller can link so tabs and pages stay in step.
 */
package app.media.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;


    /**
     * Arguments are kept as given with no checks; getRoot returns the LinearLayout passed first.
     */
    public TabsBinding(LinearLayout rootView,
                       TextView titleText,
                       TabLayout tabLayout,
                       ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
