/*
 * Runs a media picker screen in one of two modes, chosen by the "destination" extra. In mode 1 a
 * multi-image selection lives in the view model's LiveData and the Next button hands it to the
 * compress screen; in any other mode a tapped image opens the crop screen. Selection changes come
 * in through the MediaPicker methods, which reassign the LiveData so that its observer refreshes
 * the count and the Next bar. When an unpaid user without a reward goes past 20 images,
 * finishedEvent opens PurchaseDialog, whose callbacks start the purchase screen or a rewarded ad.
 * A result with request code 69 opens the crop result screen.
 */
package com.draranor.image_compressor.latest.activity.filePicker

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import app.ads.rewarded.RewardedAdManager2
import app.compressor.core.utils.FeatureFlags
import app.compressor.core.utils.FilePaths
import app.binding2.FilePickerBinding
import app.ui.purchase.PurchaseDialog
import app.compressor.model.ImageFile
import app.gallery.MediaSelection
import app.gallery.base.BaseActivity
import app.picker.fragment.MediaPickerFragment2
import app.gallery.viewmodel.MediaViewModel
import app.picker.contract.MediaPicker
import app.picker.contract.RefreshListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.draranor.image_compressor.R
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import com.draranor.image_compressor.ads.rewardedad.RewardedAdManager
import com.draranor.image_compressor.latest.activity.CompressActivity
import com.draranor.image_compressor.latest.activity.crop.CropActivity
import com.draranor.image_compressor.latest.activity.purchase.PurchaseActivity
import com.draranor.image_compressor.latest.presentation.fragments.cropResult.CropResultActivity
import com.yalantis.ucrop.model.AspectRatio
import java.io.File

class FilePickerActivity : BaseActivity(), MediaPicker, PurchaseDialog.PurchaseCallback {
    private lateinit var binding: FilePickerBinding
    private val viewModel: MediaViewModel by viewModels()
    /**
     * Value 1 means multi-select for compression; any other value, including the default 0 when
     * the extra is absent, means a single image for cropping.
     */
    private var destination: Int = 0
    /**
     * Stored by addCallback and cleared by removeCallback; the Select all menu item calls its
     * onChanged.
     */
    private var callback: RefreshListener? = null
    /**
     * Assigned in onCreate, so showRewardedVideoAd must not run before onCreate.
     */
    private lateinit var rewardedAdManager: RewardedAdManager


    private fun onNavigationClick(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onNextClick(v: View) {
        val fileList = viewModel.mediaLiveData.value
        // Only the multi-select mode moves on from here; a null selection sends an empty list.
        // The compress screen reads the shared selection, which is replaced by this one.
        if (destination == 1) {
            // Copying into a new ArrayList gives the type that putParcelableArrayListExtra
            // accepts, and the extra no longer shares a list with the view model.
            val arrayList = arrayListOf<ImageFile>()
            fileList?.forEach {
                arrayList.add(it)
            }
            MediaSelection.selectedMedia.clear()
            MediaSelection.selectedMedia.addAll(arrayList)
            startActivity(Intent(this, CompressActivity::class.java)
                .putParcelableArrayListExtra("key.extra.files", arrayList)
            )
        }
    }

    private fun onClearSelectionClick(v: View) {
        // Assigning an empty list notifies the observer, which hides the Next bar and shows 0.
        viewModel.mediaLiveData.value = arrayListOf()
    }

    /**
     * Toggles a batch in mode 1 only; in other modes just the log runs. If every incoming image is
     * already selected the whole batch is removed, otherwise the batch is merged in. Example: with
     * {A,B} selected, [A,B] gives intersect size 2 == 2, so the selection becomes empty; [B,C]
     * gives size 1 != 2, so the selection becomes {A,B,C}. Matching here uses equals, while
     * selectImage matches on fileUri.
     */
    override fun setImages(images: List<ImageFile>) {
        if (destination == 1) {
            val imageList: MutableList<ImageFile> = viewModel.mediaLiveData.value
                ?: arrayListOf()
            val duplicates =
                imageList.intersect(images)
            // If the batch itself repeats an image, the sizes differ even when all are selected,
            // and the batch is merged in rather than removed.
            if (duplicates.size == images.size) {
                imageList.removeAll(duplicates)
                viewModel.mediaLiveData.value = imageList
            } else {
                // Converting to a set drops repeats, so the size counts distinct images. Past 20
                // (unpaid, no reward) the purchase dialog opens and the selection stays as it was.
                val list = imageList.toMutableSet()
                list.addAll(images)
                Log.d("selectionTest", "updateSelection: ${list.size}")
                if (list.size > 20 && !FeatureFlags.isPremium() && !FeatureFlags.isRewarded())
                    viewModel.finishedEvent.value = true
                else viewModel.mediaLiveData.value = list.toMutableList()
            }
        }
        Log.d("selectionTest", "updateSelection: callback received")
    }

    /**
     * Returns the LiveData itself, so callers observe every value assigned in this class.
     */
    override fun getImages(): LiveData<MutableList<ImageFile>> {
        return viewModel.mediaLiveData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // first case is when the crop activity ended with the crop process successfully
        if (resultCode == RESULT_OK && requestCode == 69) {
            val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            Log.d(
                "CUSTOM_TAG",
                "onActivityResult: ${resultUri}"
            )
            startActivity(
                Intent(
                    this,
                    CropResultActivity::class.java
                ).putExtra("key.result.uri", resultUri.toString())
            )
            // Finishing removes the picker from the back stack, so leaving the result screen does
            // not return here.
            finish()
        } else if (resultCode == 96) {
            val cropError = data!!.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?
            Toast.makeText(
                this,
                "Unable to crop the image",
                Toast.LENGTH_SHORT
            ).show()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read first, because the menu, the selection handlers and the count display all branch on
        // it.
        destination = intent.extras?.getInt("destination") ?: 0

        // bind the inflated layout; the first missing view fails the binding
        val root = layoutInflater.inflate(R.layout.activity_filepicker, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        binding = FilePickerBinding(
            root as ConstraintLayout,
            root.findViewById<FrameLayout>(R.id.adContainer) ?: missingView(R.id.adContainer),
            root.findViewById<AppBarLayout>(R.id.appBar) ?: missingView(R.id.appBar),
            root.findViewById<ImageButton>(R.id.clearSelection) ?: missingView(R.id.clearSelection),
            root.findViewById<FrameLayout>(R.id.cropFragmentContainer) ?: missingView(R.id.cropFragmentContainer),
            root.findViewById<TextView>(R.id.nextBtn) ?: missingView(R.id.nextBtn),
            root.findViewById<LinearLayout>(R.id.nextContainer) ?: missingView(R.id.nextContainer),
            root.findViewById<TextView>(R.id.pbText) ?: missingView(R.id.pbText),
            root.findViewById<ProgressBar>(R.id.progressBar) ?: missingView(R.id.progressBar),
            root.findViewById<LinearLayout>(R.id.rewardedWindow) ?: missingView(R.id.rewardedWindow),
            root.findViewById<TextView>(R.id.selectionCount) ?: missingView(R.id.selectionCount),
            root.findViewById<MaterialToolbar>(R.id.toolbar) ?: missingView(R.id.toolbar)
        )
        // Sets the root from the binding, so the views checked above are the ones on screen.
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.toolbar.setTitleTextColor(Color.WHITE)

        // If the transaction throws, the exception is swallowed and the screen carries on without
        // the picker fragment.
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.cropFragmentContainer, MediaPickerFragment2())
                .commit()
        } catch (e: Exception) {

        }

        // Fires with the current value once the activity starts and again on every assignment.
        // Edits made in place do not notify, which is why the handlers assign the list back.
        viewModel.mediaLiveData.observe(this) {
            updateSelectionCount(it)
        }

        // Only a true value opens the purchase dialog.
        viewModel.finishedEvent.observe(this) {
            showRewardDialog(it)
        }

        binding.nextBtn.setOnClickListener { onNextClick(it) }
        binding.clearSelection.setOnClickListener { onClearSelectionClick(it) }

        rewardedAdManager = RewardedAdManager()
        rewardedAdManager.registerLauncher(this, null, this)
    }

    override fun onPause() {
        super.onPause()
        // Runs only when the value is exactly false; a null value skips the pause, and onResume
        // does the same.
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().pause()
            InterstitialAdLoader.getInstance().pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().resume(applicationContext)
            InterstitialAdLoader.getInstance().resume(applicationContext)
        }
    }

    /**
     * In mode 1 a tap toggles the image, matched by fileUri. The 20 limit applies only to images
     * not yet selected: with 20 selected, tapping one of them removes it, while tapping a new one
     * raises the dialog. A null list is replaced by a one-item list without the limit check.
     */
    override fun selectImage(imageFile: ImageFile) {
        if (destination == 1) {
            val fileList = viewModel.mediaLiveData.value
            fileList?.apply {
                val imageIndex = indexOfFirst { it.fileUri == imageFile.fileUri }
                // With 20 selected (unpaid, no reward) a new image is not added: the purchase
                // dialog is raised instead.
                if (imageIndex < 0 && size >= 20 && !FeatureFlags.isPremium() && !FeatureFlags.isRewarded()) {
                    Log.d(
                        "rewardeduser",
                        "updateSelection: condition value:  ${FeatureFlags.isRewarded()} false ${fileList.size}"
                    )
                    viewModel.finishedEvent.value = true
                    return
                }
                // Removal and addition change the list in place, and the assignment below
                // publishes it.
                if (imageIndex >= 0) removeAt(imageIndex)
                else add(imageFile)
                viewModel.mediaLiveData.value = fileList
            } ?: run { viewModel.mediaLiveData.value = arrayListOf(imageFile) }
        } else {
            val file =
                File(FilePaths.croppedImageStorageFile)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }

            val sourceUri = Uri.parse(imageFile.fileUri)
            val destinationUri = Uri.fromFile(file)
            val intent: Intent = Intent()
            val optionsBundle = Bundle()
            // The input and output URIs and the options below end up in one bundle, and that
            // bundle becomes the extras of the CropActivity intent.
            optionsBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri)
            optionsBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)

            val options = Bundle()
            options.putInt("com.yalantis.ucrop.CropFrameColor", Color.YELLOW)
            val aspectRatios = arrayOf(
                AspectRatio("Original", 0f, 0f),
                AspectRatio("4:3", 4f, 3f),
                AspectRatio("3:2", 3f, 2f),
                AspectRatio("1:1", 1f, 1f),
                AspectRatio("3:4", 3f, 4f),
                AspectRatio("16:9", 16f, 9f),
            )
            // Index 2 in the options list below is the 3:2 entry.
            options.putInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 2)
            options.putParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions",
                ArrayList(aspectRatios.asList()))
            options.putBoolean("com.yalantis.ucrop.ShowCropGrid", true)
            // With free-style cropping off, the frame stays at the chosen ratio.
            options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)
            // The key names an animation duration; here it is 1000.
            options.putInt("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 1000)
            options.putInt(
                "com.yalantis.ucrop.UcropToolbarCancelDrawable",
                R.drawable.ic_baseline_arrow_back_24
            )
            options.putInt(
                "com.yalantis.ucrop.ToolbarColor",
                resources.getColor(R.color.cropThemePrimary)
            )
            options.putInt(
                "com.yalantis.ucrop.StatusBarColor",
                resources.getColor(R.color.cropThemePrimaryDark)
            )
            options.putInt(
                "com.yalantis.ucrop.UcropToolbarWidgetColor",
                resources.getColor(R.color.white)
            )

            optionsBundle.putAll(options)
            intent.setClass(this, CropActivity::class.java)
            intent.putExtras(optionsBundle)
            startActivity(intent)
        }
    }

    private fun showRewardedVideoAd() {
        try {
            // The pending action is set before loadAndShowAd, so it is already in place when the
            // ad flow runs. Exceptions are logged and not rethrown.
            rewardedAdManager.pendingAction = Runnable { onRewardedAdDismissed() }
            rewardedAdManager.loadAndShowAd(this)
        } catch (e: Exception) {
            Log.d("rewardinit", "showRewardedVideoAd: ${e.message}")
        }
    }

    private fun onRewardedAdDismissed() {}

    private fun updateSelectionCount(list: List<ImageFile>) {
        // The bar shows only in mode 1 with at least one image; the count text always updates, so
        // three images show "3".
        binding.nextContainer.visibility = if (destination == 1 && list.isNotEmpty())
            View.VISIBLE else View.GONE
        binding.selectionCount.text = list.size.toString()
    }

    private fun showRewardDialog(shouldShow: Boolean) {
        if (shouldShow)
            // Reached only through the finishedEvent observer when the limit is hit.
            PurchaseDialog.newInstance(this).show(supportFragmentManager, "TAG")
    }

    override fun addCallback(callback: RefreshListener?) {
        this.callback = callback
    }

    override fun removeCallback(callback: RefreshListener?) {
        // Clears the stored listener whatever argument is passed.
        this.callback = null
    }

    override fun isSelected(imageFile: ImageFile): Boolean {
        return false
    }

    /**
     * PurchaseDialog callback: opens the purchase screen.
     */
    override fun onPurchase() {
        startActivity(
            Intent(this, PurchaseActivity::class.java)
        )
    }

    /**
     * PurchaseDialog callback: starts the rewarded ad flow, and errors are logged.
     */
    override fun onRestore() {
        try {
            showRewardedVideoAd()
        } catch (e: Exception) {
            Log.e("reward", "onStartRewardedAdClicked: ", e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu, with Select all, is inflated only in multi-select mode; other modes fall back
        // to the default.
        if (destination == 1) {
            menuInflater.inflate(R.menu.app_file_picker_menu, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Select all makes the registered listener refresh. True is returned for every item, so the
     * base handler never runs; toolbar navigation is handled by its own listener set in onCreate.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionSelectAll) {
            callback?.apply {
                onChanged()
            }
        }
        return true
    }
}
