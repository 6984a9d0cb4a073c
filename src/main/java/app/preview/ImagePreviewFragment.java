/*
 * Restores a list of preview args in onCreate, taken from saved state or else from the arguments.
 * Once the view exists, it feeds that list to an ImagePreviewPagerAdapter on the slideViewPager
 * and opens the page given by "position.extra.preview". onSaveInstanceState writes the list back
 * under the same key, so the onCreate path can rebuild it after recreation. The progress bar is
 * shown while the adapter is set up and hidden right after, and a missing or malformed list leaves
 * an empty pager.
 */
package app.preview;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draranor.image_compressor.R;

import app.navargs.PreviewScreenArgs;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

/**
 * Shows the images passed in the "previewScreenListValue" argument in a swipeable view pager.
 */
public final class ImagePreviewFragment extends Fragment {

    public Map<Integer, View> fragmentViews;
    /**
     * Set in onCreate and not null after it; onSaveInstanceState and onViewCreated both read it,
     * so both depend on onCreate having run first.
     */
    public List<PreviewScreenArgs> items;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    public ImagePreviewFragment() {
        this.fragmentViews = new LinkedHashMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        List<PreviewScreenArgs> previewScreenArgs;
        super.onCreate(savedInstanceState);

        // A recreated fragment finds the list in its saved state, as the arguments no longer hold it.
        Bundle arguments = (savedInstanceState != null) ? savedInstanceState : this.getArguments();
        Serializable serializable = (arguments != null) ? arguments.getSerializable("previewScreenListValue") : null;
        // Only an ArrayList is accepted; anything else, including a Serializable that is not a
        // list, counts as absent.
        previewScreenArgs = (serializable instanceof ArrayList) ? (ArrayList<PreviewScreenArgs>) serializable : null;
        if (previewScreenArgs == null) {
            // This fallback keeps items non-null, so with no list the pager gets zero pages
            // instead of failing.
            previewScreenArgs = (List) EmptyList.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(previewScreenArgs, "<set-?>");
        this.items = previewScreenArgs;
        // The list is consumed once; drop it from the arguments.
        if (arguments != null) {
            // The key is removed from the fragment's own arguments; onSaveInstanceState keeps the
            // list for a recreated fragment.
            arguments.remove("previewScreenListValue");
        }
        List<PreviewScreenArgs> items = this.items;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
        }
        Log.d("viewpagerSize", "onCreate: " + items.size());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because that is the one type the instanceof check in onCreate
        // accepts on restore.
        outState.putSerializable("previewScreenListValue", new ArrayList<>(this.items));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_output_sliding_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.fragmentViews.clear();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.slideViewPager);
        Intrinsics.checkNotNullExpressionValue(
                findViewById, "view.findViewById(R.id.slideViewPager)");
        Intrinsics.checkNotNullParameter((ViewPager) findViewById, "<set-?>");
        this.viewPager = (ViewPager) findViewById;
        View findViewById2 = view.findViewById(R.id.loadingBar);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.loadingBar)");
        Intrinsics.checkNotNullParameter((ProgressBar) findViewById2, "<set-?>");
        this.progressBar = (ProgressBar) findViewById2;
        // Made visible here and set to GONE later in this same method, once the adapter and the
        // current page are set.
        this.progressBar.setVisibility(View.VISIBLE);
        ViewPager viewPager = this.getViewPager();
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        List<PreviewScreenArgs> items = this.items;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("items");
            throw null;
        }
        // Pages go to the child fragment manager, so they belong to this fragment and not to the
        // activity.
        viewPager.setAdapter(new ImagePreviewPagerAdapter(childFragmentManager, items));
        ViewPager viewPager2 = this.getViewPager();
        Bundle arguments = this.getArguments();

        // The position key stays in the arguments, because onCreate removed only the list. A value
        // of 2 opens the third page without scroll animation, and a missing key or missing
        // arguments opens page 0.
        viewPager2.setCurrentItem((arguments != null) ? arguments.getInt("position.extra.preview", 0) : 0, false);
        ProgressBar progressBar = this.progressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBar.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        sb.append("onCreate:viewpagercount ");
        PagerAdapter adapter = this.getViewPager().getAdapter();
        Integer count;
        // The adapter was just set, so this logs the item count, for example 3 for three args.
        if (adapter != null) {
            count = Integer.valueOf(adapter.getCount());
        } else {
            count = null;
        }
        sb.append(count);
        Log.d("viewpagerSize", sb.toString());
    }

    /**
     * Throws while onViewCreated has not yet assigned viewPager.
     */
    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            return viewPager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

}
