/*
 * ViewPager2 adapter tied to an activity's support fragment manager and lifecycle, paging over the
 * fragments in fragmentList.
 */
package app.core.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentManagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();

    public FragmentManagerAdapter(@NonNull FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself, so each position maps to one fixed fragment. A
        // position outside the list throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

}
