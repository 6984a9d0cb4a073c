/*
 * Exposes the premium and rewarded states as static calls that Java screens can use. Premium is a
 * LiveData that screens can observe or poll through isPremium.
 */
package app.compressor.core.utils

import androidx.lifecycle.MutableLiveData
import app.ads.rewarded.AdState

/**
 * The premium state that the screens read. It starts unpaid (false); only a completed purchase
 * may set it.
 */
object FeatureFlags {
    @JvmField
    val isPremiumUser = MutableLiveData(false)

    @JvmStatic
    fun isPremium(): Boolean = isPremiumUser.value == true

    /** True once a watched rewarded ad has lifted the selection cap. */
    @JvmStatic
    fun isRewarded(): Boolean = AdState.enabled
}
