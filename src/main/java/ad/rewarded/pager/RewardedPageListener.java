package ad.rewarded.pager;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.draranor.cross_promo.activity.RewardedAdActivity;

/**
 * Keeps the arrow buttons in step with the page: previous is hidden on page 0, and next is hidden
 * when position equals one less than adapter.getItemCount().
 */
public final class RewardedPageListener extends ViewPager2.OnPageChangeCallback {
    public final RewardedAdActivity activity;

    public RewardedPageListener(RewardedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        RewardedAdActivity.onPageChanged(activity, position);
        ImageView previousButton = activity.previousButton;
        if (position == 0) {
            if (previousButton != null) {
                previousButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (previousButton != null) {
                previousButton.setVisibility(View.VISIBLE);
            }
        }

        // -1 when the pager or its adapter is missing
        int topElementIndex = -1;
        ViewPager2 pager = activity.viewPager;
        if (pager != null) {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            if (adapter != null) {
                topElementIndex = adapter.getItemCount() - 1;
            }
        }
        ImageView nextButton = activity.nextButton;
        // A -1 never equals a page index of 0 or more, so next stays visible then; with
        // adapter.getItemCount() of 1, page 0 hides both buttons.
        if (position == topElementIndex) {
            if (nextButton != null) {
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (nextButton != null) {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
