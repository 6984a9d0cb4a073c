/*
 * Hosts the image compression screen in a dual-pane layout. For non-premium users it pauses and
 * resumes the shared rewarded and interstitial ad loaders along with the activity, and it clears
 * stored image selections each time it starts. The image store is fetched once in onCreate; if
 * that fails it stays null, and the clearing in onStart then does nothing.
 */
package com.draranor.image_compressor.latest.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.ads.rewarded.RewardedAdManager2
import app.compressor.core.utils.FeatureFlags
import app.binding2.DualPaneBinding
import app.media.ImageStore
import com.draranor.image_compressor.R
import com.draranor.image_compressor.ads.interstitial.InterstitialAdLoader
import com.draranor.image_compressor.db.AppDatabase
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreen
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts the compression settings; it hands the application's component on, as a Hilt activity
 * does, so the screen's Hilt quality sheet can attach here.
 */
class CompressActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Forwards the application's component, so the cast fails if the application does not
     * implement GeneratedComponentManager.
     */
    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()

    private lateinit var binding : DualPaneBinding
    private var repository : ImageStore?= null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DualPaneBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)
        val screen = ImageCompressorScreen()
        // Only a first start adds the screen; on recreation the restored one stays.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.compressFrameContainer, screen)
                .commit()
        // A failure here is swallowed and repository stays null; the safe calls in onStart rely on
        // that.
        try {
            repository = ImageStore.getInstance(application)
        }catch (
            e : Exception
        ){
        }

    }

    override fun onPause() {
        super.onPause()
        // Comparing to false means a null flag value skips the ads just as a premium user would.
        if(FeatureFlags.isPremiumUser.value == false){
            RewardedAdManager2.getInstance().pause()
            InterstitialAdLoader.getInstance().pause()
        }

    }

    override fun onResume() {
        super.onResume()
        if(FeatureFlags.isPremiumUser.value == false) {
            RewardedAdManager2.getInstance().resume(applicationContext)
            InterstitialAdLoader.getInstance().resume(applicationContext)
        }
    }
    override fun onStart() {
        super.onStart()
        // The clearing is database work, so it runs on the IO dispatcher in a fresh scope that is
        // not bound to this activity. Selected files are cleared through the dao before the
        // store's own contents.
        CoroutineScope(Dispatchers.IO).launch {
            repository?.dao?.clearSelectedFiles()
            repository?.clearAll()
        }

    }
}
