package app.core.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import e.q.d.o_2;

import java.util.ArrayList;

public final class FragmentManagerAdapter extends FragmentStateAdapter {
    /**
     * The page count and every page come from this list; a position outside its size makes get
     * throw.
     */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();

    public FragmentManagerAdapter(@NonNull o_2 fragmentManager) {
        super(fragmentManager.c0(), fragmentManager.r);
    }

    @Override
    public int c() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment s(int position) {
        return fragmentList.get(position);
    }

}
