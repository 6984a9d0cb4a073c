/*
 * Hosts a two-page tabbed picker and relays each MediaPicker call to the activity when that
 * activity implements the interface. onAttach captures the host, onCreateView builds the binding,
 * and onViewCreated fills the pager, names the tabs and registers back handling, so members that
 * read the binding need the view to exist. Without a MediaPicker host, each relayed call does
 * nothing or returns a default.
 */
package app.picker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.latest.presentation.fragments.medialist.MediaListFragment;

import app.binding2.MediaPickerContainerBinding;
import app.compressor.model.ImageFile;
import app.core.pager.FragmentListAdapter;
import app.picker.contract.MediaPicker;
import app.picker.contract.RefreshListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MediaPickerFragment2 extends Fragment implements MediaPicker {
   /**
    * Null until onCreateView assigns it, and getBinding returns it unchecked, so its callers must
    * run after view creation.
    */
   public MediaPickerContainerBinding binding;
   /**
    * Host activity captured in onAttach, or null when the context does not implement MediaPicker;
    * each relayed call checks it first.
    */
   public MediaPicker listener;
   public Map<Integer, View> viewCache;
   /**
    * Built once in the constructor, so the same instance serves as the albums page and as the
    * source of the visibility check in setImages.
    */
   public final MediaListFragment mediaListFragment;

   public MediaPickerFragment2() {
      this.viewCache = new LinkedHashMap<>();
      // Second page: media list with folder browsing enabled
      MediaListFragment fragment = new MediaListFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("enable_folder", true);
      arguments.putString("folder_name", null);
      fragment.setArguments(arguments);
      this.mediaListFragment = fragment;
   }

   /**
    * Tab titles by page index: 0 is gallery, 1 is albums and any other index is files. With no
    * attached context the title stays null, so the tab gets no text.
    */
   public static final void configureTab(MediaPickerFragment2 fragment, TabLayout.Tab tab, int position) {
      String title = null;
      Context context;
      if (position != 0) {
         context = fragment.getContext();
         if (position != 1) {
            if (context != null) {
               title = context.getResources().getString(R.string.files);
            }
         } else if (context != null) {
            title = context.getResources().getString(R.string.albums);
         }
      } else {
         context = fragment.getContext();
         if (context != null) {
            title = context.getResources().getString(R.string.gallery);
         }
      }

      tab.setText(title);
   }

   @Override
   public void addCallback(RefreshListener callback) {
      // With no host, the callback is not registered anywhere.
      MediaPicker listener = this.listener;
      if (listener != null) {
         listener.addCallback(callback);
      }

   }

   public final MediaPickerContainerBinding getBinding() {
      return this.binding;
   }

   @Override
   public LiveData<List<ImageFile>> getImages() {
      // The host's LiveData is returned only when both the host and its result are non-null;
      // otherwise each call yields a new MutableLiveData with no value, shared with nobody.
      MediaPicker listener = this.listener;
      LiveData<List<ImageFile>> images;
      if (listener != null) {
         images = listener.getImages();
         if (images != null) {
            return images;
         }
      }

      images = new MutableLiveData<>();
      return images;
   }

   @Override
   public boolean isSelected(ImageFile imageFile) {
      MediaPicker listener = this.listener;
      boolean selected;
      // With no host, nothing counts as selected.
      if (listener != null) {
         selected = listener.isSelected(imageFile);
      } else {
         selected = false;
      }

      return selected;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Swiping is off, so pages change only through the tabs or through code such as the back
      // handler.
      this.getBinding().viewPager.setUserInputEnabled(false);
      // With only two pages, a limit of 2 keeps both page fragments created even while their tab
      // is not shown.
      this.getBinding().viewPager.setOffscreenPageLimit(2);
      this.getBinding().viewPager.setSaveEnabled(false);
      ViewPager2 viewPager = this.getBinding().viewPager;
      FragmentListAdapter adapter = new FragmentListAdapter(this);
      // First page: plain media list without folders
      Fragment galleryFragment = new MediaListFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("enable_folder", false);
      arguments.putString("folder_name", null);
      galleryFragment.setArguments(arguments);
      // Insertion order fixes the page indexes, with gallery at 0 and albums at 1, which
      // configureTab, BackPressCallback and the check in setImages all rely on.
      adapter.fragmentList.add(galleryFragment);
      adapter.notifyDataSetChanged();
      MediaListFragment albumsFragment = this.mediaListFragment;
      adapter.fragmentList.add(albumsFragment);
      adapter.notifyDataSetChanged();
      viewPager.setAdapter(adapter);
      // The mediator creates one tab per page, names each through configureTab, and links tab
      // selection with the pager position.
      new TabLayoutMediator(this.getBinding().tabLayout, this.getBinding().viewPager, (tab, position) -> configureTab(this, tab, position)).attach();
      ComponentActivity activity = this.getActivity();
      if (activity != null) {
         OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
         if (dispatcher != null) {
            // Because it is tied to the view lifecycle, the callback is removed when the view is
            // destroyed, and a new one is added on each view creation.
            dispatcher.addCallback(this.getViewLifecycleOwner(), new BackPressCallback(this));
         }
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Only a host implementing MediaPicker becomes the relay target; otherwise listener is left
      // unset.
      if (context instanceof MediaPicker) {
         this.listener = (MediaPicker) context;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_media_picker_container, container, false);
      // missingId tracks the lookup in progress, so the exception below names the first required
      // view that was not found.
      int missingId = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
      if (tabLayout != null) {
         missingId = R.id.viewPager;
         ViewPager2 viewPager = (ViewPager2) view.findViewById(R.id.viewPager);
         if (viewPager != null) {
            this.binding = new MediaPickerContainerBinding((ConstraintLayout) view, tabLayout, viewPager);
            ConstraintLayout root = this.getBinding().rootLayout;
            return root;
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      // A missing tabLayout or viewPager fails view creation at once, rather than leaving a null
      // binding to fail later.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.viewCache.clear();
   }

   @Override
   public void removeCallback(RefreshListener callback) {
      MediaPicker listener = this.listener;
      if (listener != null) {
         listener.removeCallback(callback);
      }

   }

   @Override
   public void selectImage(ImageFile imageFile) {
      MediaPicker listener = this.listener;
      if (listener != null) {
         listener.selectImage(imageFile);
      }

   }

   @Override
   public void setImages(List<ImageFile> images) {
      // On page 1 the check reads mediaListFragment's binding, so that fragment's view must
      // already exist whenever this method runs there.
      boolean listVisible = false;
      // On the albums page, forward only while the media list is shown
      if (this.getBinding().viewPager.getCurrentItem() == 1) {
         // On the albums page, images are dropped while the folder list is
         // shown instead of the media list. On any other page they always pass through.
         if (this.mediaListFragment.getBinding().secondRecyclerView.getVisibility() == View.VISIBLE) {
            listVisible = true;
         }

         if (!listVisible) {
            return;
         }
      }

      // Without a host, the images are discarded.
      MediaPicker listener = this.listener;
      if (listener != null) {
         listener.setImages(images);
      }

   }
}
