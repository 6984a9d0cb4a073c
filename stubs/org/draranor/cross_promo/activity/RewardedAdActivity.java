// Stand-in for the cross-promotion library's rewarded screen (org.draranor.cross_promo, not served): no promoted apps are available here, so it only offers to close without a reward.
package org.draranor.cross_promo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

public class RewardedAdActivity extends AppCompatActivity {
    /** The pager and its arrows of the promo pages; no pages exist here, so they stay null. */
    public ImageView previousButton;
    public ImageView nextButton;
    public ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("No apps available now");
        message.setOnClickListener(v -> finish());
        setContentView(message);
        setResult(Activity.RESULT_CANCELED);
    }

    public static void onPageChanged(RewardedAdActivity activity, int position) {
    }
}
