/*
 * ViewPager2 adapter hosted by a fragment, whose pages are the fragments held in fragmentList.
 */
package app.core.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStateAdapter {
    /**
     * Callers fill this list. The page count follows its size, and createFragment returns the
     * stored instance for each position.
     */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();

    public FragmentListAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

}
