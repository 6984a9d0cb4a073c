/*
 * Image picker built on MediaFilePickerActivity that either feeds a multi-selection to compression
 * or sends a single tapped image to cropping, chosen by the "destination" extra read in onCreate.
 * In selection mode, non-premium users who have not unlocked the limit get PurchaseDialog instead
 * once the selection would reach 20 items. The dialog's onPurchase opens PurchaseActivity, while
 * onRestore plays a rewarded ad whose reward sets the static AdState.enabled flag, lifting the
 * limit until onDestroy clears it again. A finished selection is handed to CompressActivity
 * through the static MediaSelection.selectedMedia list rather than through the intent.
 */
package com.draranor.image_compressor.latest.activity.filePicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.convert.media.image.util.ImageModelConverter;
import app.ads.rewarded.AdState;
import app.ads.rewarded.RewardedAdManager2;
import app.compressor.model.ImageFile;
import app.gallery.MediaSelection;
import app.ui.purchase.PurchaseDialog;
import app.compressor.core.utils.FeatureFlags;
import app.compressor.core.utils.FilePaths;
import com.draranor.image_compressor.R;
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader;
import com.draranor.image_compressor.ads.rewardedad.RewardedAdManager;
import com.draranor.image_compressor.latest.activity.CompressActivity;
import com.draranor.image_compressor.latest.activity.crop.CropActivity;
import com.draranor.image_compressor.latest.activity.purchase.PurchaseActivity;
import com.brarazo.mediapicker.domain.enums.MediaType;
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity;
import app.media.model.ImageModel;
import app.media.model.MediaModel;
import com.yalantis.ucrop.model.AspectRatio;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The "destination" extra picks one of two flows. A value of 1 collects a multi-selection that is
 * passed on to CompressActivity. Any other value, including 0 when the extra is absent, sends each
 * image that reaches openMedia into CropActivity.
 */
public final class ImagePickerActivity extends MediaFilePickerActivity implements PurchaseDialog.PurchaseCallback {
    /**
     * Set once in onCreate from the intent; isSelectionMode, openMedia and addToSelection all
     * branch on whether it equals 1.
     */
    public int destination;
    /**
     * Created and registered in onCreate; onRestore throws if it runs before that.
     */
    public RewardedAdManager rewardedAdManager;

    public ImagePickerActivity() {
        // Allocated but never kept.
        new LinkedHashMap<>();
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.IMAGE;
    }

    @Override
    public boolean isSelectionMode() {
        // Only destination 1 turns on the base class's multi-selection mode.
        return this.destination == 1;
    }

    @Override
    public void openMedia(MediaModel mediaModel) {
        Intrinsics.checkNotNullParameter(mediaModel, "mediaModel");
        if (mediaModel instanceof ImageModel) {
            if (this.destination == 1) {
                Log.d("rewardinit", "addToSelection: " + AdState.enabled);
                // The limit is skipped for premium users and after a rewarded ad has been watched.
                // Otherwise a tap is blocked once getMediaItems holds 20 or more entries, with a
                // null list counting as 0: 19 held lets the tap add a 20th, and 20 held opens the
                // dialog.
                if (!FeatureFlags.isPremium() && !AdState.enabled) {
                    List<MediaModel> list = getMediaItems().getValue();
                    if ((list != null ? list.size() : 0) >= 20) {
                        Log.d("rewardinit", "addToSelection: Purchase Screen Showed");
                        PurchaseDialog.newInstance(this).show(getSupportFragmentManager(), "TAG");
                        return;
                    }
                }
                Log.d("rewardinit", "addToSelection: In Selection");
                super.openMedia(mediaModel);
                return;
            }
            ImageFile imageFile = ImageModelConverter.toImageFile((ImageModel) mediaModel);
            FilePaths filePaths = FilePaths.INSTANCE;
            // The output file path comes from FilePaths; mkdir creates only the immediate parent
            // directory and does not create any missing ancestors above it.
            File file = new File(filePaths.getOutputFilePath());
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            Uri inputUri = Uri.parse(imageFile.fileUri);
            Uri outputUri = Uri.fromFile(file);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The keys use uCrop's extra names, so CropActivity receives this bundle in the form
            // of a uCrop request holding the input and output uris.
            bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("com.yalantis.ucrop.CropFrameColor", Color.YELLOW);
            AspectRatio[] aspectRatios = {new AspectRatio("Original", 0.0f, 0.0f), new AspectRatio("4:3", 4.0f, 3.0f), new AspectRatio("3:2", 3.0f, 2.0f), new AspectRatio("1:1", 1.0f, 1.0f), new AspectRatio("3:4", 3.0f, 4.0f), new AspectRatio("16:9", 16.0f, 9.0f)};
            // Index 2 selects the third entry of aspectRatios, "3:2", as the ratio shown first.
            bundle2.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2);
            bundle2.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions", new ArrayList<>(Arrays.asList(aspectRatios)));
            bundle2.putBoolean("com.yalantis.ucrop.ShowCropGrid", true);
            // With free-style crop off, the crop frame stays at the selected aspect ratio.
            bundle2.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
            bundle2.putInt("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 1000);
            bundle2.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", R.drawable.ic_baseline_arrow_back_24);
            bundle2.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.cropThemePrimary));
            bundle2.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.cropThemePrimaryDark));
            bundle2.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.white));
            // The option bundle is merged into the uri bundle, so the intent carries a single flat
            // set of extras.
            bundle.putAll(bundle2);
            intent.setClass(this, CropActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onSelectionDone(List<? extends MediaModel> list) {
        // A null list does nothing and starts nothing.
        if (list != null) {
            ArrayList imageFiles = new ArrayList<>();
            for (MediaModel mediaModel : list) {
                // Entries that are not ImageModel are dropped, so the shared list holds only
                // converted ImageFile objects.
                if (mediaModel instanceof ImageModel) {
                    imageFiles.add(ImageModelConverter.toImageFile((ImageModel) mediaModel));
                }
            }
            Log.d("anrDebug", "handleNextButtonClick: start " + imageFiles);
            Intrinsics.checkNotNullParameter(imageFiles, "list");
            // Clearing first means the static list holds only this selection, with nothing carried
            // over from an earlier one.
            MediaSelection.selectedMedia.clear();
            Log.d("handleNextButtonClick", "setFiles: " + imageFiles);
            MediaSelection.selectedMedia.addAll(imageFiles);
            Log.d("anrDebug", "handleNextButtonClick: end");
            // The intent also carries FLAG_GRANT_READ_URI_PERMISSION.
            startActivity(new Intent(this, CompressActivity.class).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

    @Override
    public void addToSelection(List<? extends MediaModel> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // When destination is not 1, batch additions are ignored entirely.
        if (this.destination == 1) {
            Log.d("rewardinit", "addToSelection: " + AdState.enabled);
            if (!FeatureFlags.isPremium() && !AdState.enabled) {
                List<MediaModel> list2 = getMediaItems().getValue();
                // Counts the items already held plus the incoming batch: 15 held plus 5 incoming
                // makes 20 and shows the dialog, while 14 plus 5 makes 19 and passes.
                if ((list2 != null ? list2.size() : 0) + list.size() >= 20) {
                    PurchaseDialog.newInstance(this).show(getSupportFragmentManager(), "TAG");
                    return;
                }
            }
            super.addToSelection(list);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        int i = 0;
        if (extras != null) {
            // getInt returns 0 when the key is missing, which selects the crop flow.
            i = extras.getInt("destination");
        }
        this.destination = i;
        // The shared rewarded manager starts loading an ad now, while a separate RewardedAdManager
        // is registered with this activity; onRestore uses that second one to show an ad.
        RewardedAdManager2 rewardedAdManager2 = RewardedAdManager2.getInstance();
        Intrinsics.checkNotNull(rewardedAdManager2);
        rewardedAdManager2.loadRewardedAd(this);
        RewardedAdManager manager = new RewardedAdManager();
        this.rewardedAdManager = manager;
        manager.registerLauncher(this, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // As in the other activities, a null premium value counts as premium here and skips the ad
        // calls.
        if (Intrinsics.areEqual(FeatureFlags.isPremiumUser.getValue(), Boolean.FALSE)) {
            RewardedAdManager2 rewardedAdManager2 = RewardedAdManager2.getInstance();
            Intrinsics.checkNotNull(rewardedAdManager2);
            rewardedAdManager2.pause();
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
            RewardedAdManager2 rewardedAdManager2 = RewardedAdManager2.getInstance();
            Intrinsics.checkNotNull(rewardedAdManager2);
            Context applicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            rewardedAdManager2.resume(applicationContext);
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

    @Override
    public void onPurchase() {
        startActivity(new Intent(this, PurchaseActivity.class));
    }

    @Override
    public void onRestore() {
        // Despite the callback's name, this path shows a rewarded ad; onRewardGranted is set as
        // the pending action before loadAndShowAd is called.
        Log.d("imagepickerAd", "onStartRewardedAdClicked: ");
        RewardedAdManager rewardedAdManager = this.rewardedAdManager;
        if (rewardedAdManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAdManager");
            throw null;
        }
        rewardedAdManager.pendingAction = ImagePickerActivity::onRewardGranted;
        rewardedAdManager.loadAndShowAd(this);
    }

    // Lifts the selection limit once the rewarded ad has been watched.
    public static final void onRewardGranted() {
        AdState.enabled = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AdState.enabled is static, so it is reset here, which makes an unlock earned on this
        // screen last only while this activity instance exists.
        AdState.enabled = false;
    }
}
