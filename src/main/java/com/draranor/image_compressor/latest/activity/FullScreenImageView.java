/*
 * Shows one image full screen in a zoomable PhotoView, loaded by Glide from the string stored
 * under the "extra.uri" intent extra, which startWithUri puts there when it launches this
 * activity. onCreate inflates the layout, looks up the photo view and toolbar by hand, stores them
 * in the binding, and turns the toolbar's up arrow into a call that finishes the activity. onPause
 * and onResume pause and resume the shared rewarded and interstitial ad managers, but only when
 * the premium flag is exactly false. The binding field is filled in onCreate, and getBinding
 * throws if it is read before then.
 */
package com.draranor.image_compressor.latest.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import app.ads.rewarded.RewardedAdManager2;
import app.binding2.PhotoViewerBinding;
import app.compressor.core.utils.FeatureFlags;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class FullScreenImageView extends AppCompatActivity {
    /**
     * Assigned only in onCreate, after both child views have been found; other code reads it
     * through getBinding, which throws while it is still null.
     */
    public PhotoViewerBinding binding;

    public FullScreenImageView() {
        // Allocated but never kept.
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent, so this view becomes the root that setContentView installs
        // below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_full_screen_image_view, null, false);
        // Id reported as missing when a view lookup fails
        int missingId = R.id.photoView;
        PhotoView photoView = view.findViewById(R.id.photoView);
        if (photoView != null) {
            // missingId is switched before each lookup, so the exception at the end names the view
            // that was absent: photoView if the first lookup fails, toolbar if the second one
            // does.
            missingId = R.id.toolbar;
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // The inflated root is cast to ConstraintLayout, so the layout's root element has
                // to be of that type or this line throws ClassCastException.
                PhotoViewerBinding viewBinding = new PhotoViewerBinding((ConstraintLayout) view, photoView, toolbar);
                Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(LayoutInflater.from(this))");
                Intrinsics.checkNotNullParameter(viewBinding, "<set-?>");
                this.binding = viewBinding;
                setContentView(getBinding().rootLayout);
                // The toolbar becomes the support action bar so that the up arrow enabled just
                // below appears in it; clicking it runs onToolbarNavigationClick.
                setSupportActionBar(getBinding().toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        FullScreenImageView.onToolbarNavigationClick(FullScreenImageView.this, view);
                    }
                });
                // Falls back to an empty string when the intent has no extras or no "extra.uri"
                // key, so Glide's load is never given null.
                String str = "";
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    String string = extras.getString("extra.uri");
                    if (string != null) {
                        str = string;
                    }
                }
                // The placeholder drawable is shown in the PhotoView until Glide has finished
                // loading the image.
                Glide.with(getBinding().photoView).asDrawable().load(str)
                        .placeholder(R.drawable.loading_transparent).into(getBinding().photoView);
                return;
            }
        }
        // Reached only when one of the two findViewById calls returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static, so the anonymous click listener passes in the outer activity explicitly; all it does
     * is finish that activity.
     */
    public static final void onToolbarNavigationClick(FullScreenImageView fullScreenImageView, View view) {
        Intrinsics.checkNotNullParameter(fullScreenImageView, "this$0");
        fullScreenImageView.finish();
    }

    public final PhotoViewerBinding getBinding() {
        PhotoViewerBinding photoViewerBinding = this.binding;
        if (photoViewerBinding != null) {
            return photoViewerBinding;
        }
        // throwUninitializedPropertyAccessException always throws, so the following throw null is
        // never reached; it only gives the method a statement that ends every path.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // areEqual against Boolean.FALSE means that a null premium value skips the ad calls,
        // exactly as true does.
        if (Intrinsics.areEqual(FeatureFlags.isPremiumUser.getValue(), Boolean.FALSE)) {
            RewardedAdManager2 rewardedAdManager = RewardedAdManager2.getInstance();
            Intrinsics.checkNotNull(rewardedAdManager);
            rewardedAdManager.pause();
            // Creates the shared loader on first use, so pause always has an instance to act on.
            if (InterstitialAdLoader.instance == null) {
                InterstitialAdLoader.instance = new InterstitialAdLoader();
            }
            InterstitialAdLoader interstitialAdLoader = InterstitialAdLoader.instance;
            Intrinsics.checkNotNull(interstitialAdLoader);
            interstitialAdLoader.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Intrinsics.areEqual(FeatureFlags.isPremiumUser.getValue(), Boolean.FALSE)) {
            RewardedAdManager2 rewardedAdManager = RewardedAdManager2.getInstance();
            Intrinsics.checkNotNull(rewardedAdManager);
            // Both managers receive the application context rather than this activity.
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            rewardedAdManager.resume(applicationContext);
            if (InterstitialAdLoader.instance == null) {
                InterstitialAdLoader.instance = new InterstitialAdLoader();
            }
            InterstitialAdLoader interstitialAdLoader = InterstitialAdLoader.instance;
            Intrinsics.checkNotNull(interstitialAdLoader);
            Context applicationContext2 = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
            interstitialAdLoader.resume(applicationContext2);
        }
    }

    /**
     * Entry point for this screen: it puts the uri under the same "extra.uri" key that onCreate
     * reads back.
     */
    public static final void startWithUri(FragmentActivity activity, String uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent intent = new Intent(activity, FullScreenImageView.class);
        intent.putExtra("extra.uri", uri);
        activity.startActivity(intent);
    }
}
