/*
 * Supplies the three pages of a ViewPager2 for the media picker: a media list at position 0, a
 * folder list at position 1, and a browse page otherwise. The first two fragments are stored on
 * the owning MediaPickerFragment, so later calls hand back the same instances, while a new browse
 * fragment is built on every call.
 */
package app.ui.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brarazo.mediapicker.domain.enums.LayoutMode;
import com.brarazo.mediapicker.domain.enums.MediaType;
import com.brarazo.mediapicker.presentation.fragments.browseMedia.BrowseMediaFragment;
import com.brarazo.mediapicker.presentation.fragments.folderList.FolderListFragment;
import com.brarazo.mediapicker.presentation.fragments.mediPicker.MediaPickerFragment;
import com.brarazo.mediapicker.presentation.fragments.mediaList.MediaListFragment;

public final class MediaPagerAdapter extends FragmentStateAdapter {

    public final MediaPickerFragment fragment;
    public MediaPagerAdapter(MediaPickerFragment fragment, FragmentManager manager, Lifecycle lc){
        super(manager, lc);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A fixed count of 3 limits positions to 0 to 2, so the default branch serves position 2.
        return 3;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position){
            case 0:
                // Arguments are written only when the list fragment is first built. Later changes
                // to the picker's layout mode or media type do not reach an existing instance.
                if(fragment.mediaListFragment == null){
                    fragment.mediaListFragment = new MediaListFragment();
                    Bundle bundle = new Bundle();
                    // A missing picker or a null enum puts a null string under the key instead of
                    // failing.
                    LayoutMode layoutMode = fragment.mediaPicker == null ? null : fragment.mediaPicker.getLayoutMode();
                    bundle.putString("LAYOUT_MODE", layoutMode == null ? null : layoutMode.name());
                    MediaType mediaType = fragment.mediaPicker == null ? null : fragment.mediaPicker.getMediaType();
                    bundle.putString("MEDIA_TYPE", mediaType == null ? null : mediaType.name());
                    fragment.mediaListFragment.setArguments(bundle);
                }
                return fragment.mediaListFragment;
            case 1:
                if(fragment.folderListFragment == null){
                    fragment.folderListFragment = new FolderListFragment();
                }
                return fragment.folderListFragment;
            // The browse page is not cached, so each call to this branch yields a fresh fragment.
            default: return new BrowseMediaFragment();
        }
    }
}
