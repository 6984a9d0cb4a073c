/*
 * Tab selection listener whose three callbacks do nothing, so attaching it leaves tab behavior
 * unchanged.
 */
package app.ui.pager;

import com.google.android.material.tabs.TabLayout;

public final class TabPageListener implements TabLayout.OnTabSelectedListener{

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
