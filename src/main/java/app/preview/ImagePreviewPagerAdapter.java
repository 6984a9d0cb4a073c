/*
 * Supplies one PreviewScreen page per PreviewScreenArgs item to a ViewPager.
 * FragmentStatePagerAdapter calls getItem when it must build a page and uses getCount to bound the
 * positions.
 */
package app.preview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.navargs.PreviewScreenArgs;

import com.draranor.image_compressor.screens.previewScreen.PreviewScreen;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ImagePreviewPagerAdapter extends FragmentStatePagerAdapter {
    public final List<PreviewScreenArgs> items;

    public ImagePreviewPagerAdapter(FragmentManager fm, List<PreviewScreenArgs> list) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(list, "list");
        // The list is kept as passed and not copied, so getCount follows it; ImagePreviewFragment
        // hands over its items field.
        this.items = list;
    }

    /** One comparison page per item, given the item's data as its "imageData" argument. */
    @Override
    public Fragment getItem(int position) {
        PreviewScreen page = new PreviewScreen();
        Bundle arguments = new Bundle();
        // putSerializable accepts this value because PreviewScreenData is Serializable, and the
        // key matches the one PreviewScreenArgs.fromBundle reads.
        arguments.putSerializable("imageData", this.items.get(position).imageData);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }
}
