/*
 * Keeps one shared rewarded-ad holder that builds an AdAgent with its controller, loads an ad when
 * allowed, and relays every ad event to the registered listeners. init replaces the shared
 * instance and runs initialize, then loadRewardedAd, while getInstance only creates a bare
 * instance. A load has to pass two gates: AdSettings.enabled, which is recomputed from the
 * mediation adapters while it is false, and a live network. Once a load starts, this object is the
 * controller's listener, so its AdListener overrides fan the events out to listeners. rewardedAd
 * has to be assigned by initialize before any use, and isReady, resume and pause all check for
 * that.
 */
package app.ads.rewarded

import adkit.controller.RewardedAdControllerImpl
import adkit.core.AdCoroutines
import app.adhelper.listener.AdListener
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.android.gms.ads.initialization.AdapterStatus
import com.draranor.adhelper.AdAgent
import com.draranor.adhelper.rewarded.RewardedAd
import com.draranor.adhelper.util.AdType
import com.draranor.image_compressor.R
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.HashSet

/**
 * The private constructor means instances come only from the companion's init and getInstance.
 */
class RewardedAdManager2 private constructor() : AdListener {

    /**
     * Both lateinit fields are set together by initialize, and reading either one before that
     * throws.
     */
    lateinit var adAgent: AdAgent
    lateinit var rewardedAd: RewardedAd

    /**
     * Each scope joins AdCoroutines.baseContext with a dispatcher, and both scopes are handed to
     * the controller that initialize builds.
     */
    private val ioScope: CoroutineScope = CoroutineScope(AdCoroutines.baseContext.plus(Dispatchers.IO))
    private val mainScope: CoroutineScope = CoroutineScope(AdCoroutines.baseContext.plus(Dispatchers.Main))
    /**
     * Because this is a set, a listener added twice still gets each event once.
     */
    val listeners: HashSet<AdListener> = hashSetOf()

    companion object {
        @JvmField
        var instance: RewardedAdManager2? = null

        // Replaces any earlier instance, then starts the first load right away.
        fun init(context: Context) {
            // instance is assigned only after the also block returns, so if initialize or
            // loadRewardedAd throws, the earlier instance stays in place.
            instance = RewardedAdManager2().also {
                it.initialize(context)
                it.loadRewardedAd(context)
            }
        }
        // Null until init has been called.
        fun get() = instance

        // Unlike init, this leaves a fresh instance without an AdAgent until initialize, resume or
        // an enabled, online load runs.
        @JvmStatic
        fun getInstance(): RewardedAdManager2 = instance ?: RewardedAdManager2().also { instance = it }
    }

    fun initialize(context: Context) {
        // if the object is null, then only create a new AdAgent object
        if (!::adAgent.isInitialized || !::rewardedAd.isInitialized) {
            // If either field is unset, both are rebuilt, so once both are assigned, later calls
            // change nothing.
            adAgent = AdAgent(context, true)
            if (adAgent.rewardedAd == null) {
                // A controller that the AdAgent already carries is kept, and one is built only
                // when it has none. 30 * 60 * 1000L works out to 1,800,000.
                adAgent.rewardedAd = RewardedAdControllerImpl(
                        ioScope,
                        mainScope,
                        5000,  // 5 seconds
                        30 * 60 * 1000L, // 30 min
                        20
                )
            }
            // Not null here, because the controller was assigned just above when the agent had
            // none.
            rewardedAd = adAgent.rewardedAd!!
        }
    }

    fun loadRewardedAd(context: Context) {
        Log.d("adLoaderTag", "loadRewardedAd: ${AdSettings.enabled}")
        // While disabled, this call only rechecks adapter readiness and never loads; a load
        // happens on a later call once it is enabled.
        if (!AdSettings.enabled) {
            // enabled only when every mediation adapter reports READY
            try {
                val adInitializationStatus = MobileAds.getInitializationStatus()
                // Starts true and is ANDed with each adapter's state, so any adapter not READY
                // leaves it false, while an empty map leaves it true. If the call above throws, it
                // stays false.
                AdSettings.enabled = true
                // Example: adapters READY and then NOT_READY give true && true = true, then true
                // && false = false, and the flag stays false for the rest of the loop.
                for ((_, status) in adInitializationStatus.getAdapterStatusMap()) {
                    AdSettings.enabled = AdSettings.enabled && (status.getInitializationState() == AdapterStatus.State.READY)
                }
            } catch (e: IllegalStateException) {
            }

        } else {
            // This first lookup only feeds the log line below. The load decision uses the
            // identical lookup that follows it.
            val networkConnectedForLog = try {
                val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            } catch (e: Exception) {
                false
            }
            Log.d(
                    "adLoaderTag",
                    "loadRewardedAd ==> $networkConnectedForLog context => $context"
            )
            val networkConnected = try {
                val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            } catch (e: Exception) {
                false
            }
            // No load is attempted offline, and a failed connectivity lookup counts as offline.
            if (networkConnected) {
                // Makes sure rewardedAd is assigned before the listener is set and the load
                // starts.
                initialize(context)
                rewardedAd.setAdListener(this)
                // The ad unit id comes from a string resource, so it is read through the given
                // context on every load.
                val rewardedAdUnitId = context.getString(R.string.admob_rewarded)
                rewardedAd.loadAd(context, rewardedAdUnitId)
            }
        }
    }

    /**
     * The isInitialized check keeps this from throwing before initialize has run.
     */
    val isReady: Boolean
        get() = if (::rewardedAd.isInitialized) rewardedAd.isLoaded() else false

    fun show(
            activity: Activity,
            callback: AdListener
    ) {
        // isReady is false before initialize, so a show request at that point goes straight to the
        // callback.
        if (isReady) {
            rewardedAd.showAd(activity)
        } else {
            // The callback is only used here; events from a shown ad go to the listeners.
            callback.onAdNotAvailable(activity, AdType.REWARDED_AD)
        }
    }

    fun resume(context: Context) {
        // Runs first so the controller normally exists when the check below runs.
        initialize(context)
        if (::rewardedAd.isInitialized) {
            rewardedAd.onResume()
            // Every resume also tries a load, which passes through the same enabled and network
            // gates as any other call to loadRewardedAd.
            loadRewardedAd(context)
        }
    }

    fun pause() {
        // Before initialize there is no controller to pause, so this does nothing.
        if (::rewardedAd.isInitialized) {
            rewardedAd.onPause()
        }
    }

    /**
     * Forwarded to every listener in the set, in no fixed order.
     */
    override fun onAdFailed(context: Context, message: AdType) {
        listeners.forEach { it.onAdFailed(context, message) }
    }

    override fun onAdLoaded(context: Context, type: AdType) {
        listeners.forEach { it.onAdLoaded(context, type) }
    }

    /**
     * Reward events carry only the context, with no ad type, and go to the same listener set.
     */
    override fun onRewardEarned(context: Context) {
        listeners.forEach { it.onRewardEarned(context) }
    }

    override fun onAdOpened(context: Context, type: AdType) {
        listeners.forEach { it.onAdOpened(context, type) }
    }

    override fun onAdNotAvailable(context: Context, message: AdType) {
        listeners.forEach { it.onAdNotAvailable(context, message) }
    }

    override fun onAdClosed(context: Context, type: AdType) {
        listeners.forEach { it.onAdClosed(context, type) }
    }

}
