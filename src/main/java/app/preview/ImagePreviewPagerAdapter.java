package app.preview;

import androidx.fragment.app.FragmentManager;

import app.navargs.PreviewScreenArgs;

import e.q.d.f0;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Page count is the size of the list it is given. The list is held without copying, so later
 * changes to it show up in getCount.
 */
public final class ImagePreviewPagerAdapter extends f0 {
    public final List<PreviewScreenArgs> items;

    public ImagePreviewPagerAdapter(FragmentManager fm, List<PreviewScreenArgs> list) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
}
