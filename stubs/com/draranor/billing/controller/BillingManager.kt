// Stand-in for the billing library's manager over Play Billing (com.draranor.billing): lists the store's products, answers unpaid and never completes a purchase.
package com.draranor.billing.controller

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draranor.billing.model.ProductItem

class BillingManager private constructor(val context: Context) {

    private val connected = MutableLiveData<Boolean>()
    private val products = MutableLiveData<List<ProductItem>>()

    /** True once the (stand-in) billing service is bound. */
    val isBillingServiceConnected: LiveData<Boolean> get() = connected

    /** The products offered; always an ArrayList. */
    val purchasesListLiveData: LiveData<List<ProductItem>> get() = products

    fun refresh() {
        connected.postValue(true)
    }

    fun querySkuDetails() {
        connected.postValue(true)
        products.postValue(ArrayList(CATALOG.map { ProductItem(it.first, it.second, it.first) }))
    }

    /** No store is reachable here: the flow is started and never completes. */
    fun launchBillingFlow(activity: Activity, skuDetail: Any?) {
        Log.d("BillingManager", "launchBillingFlow: $skuDetail (no billing service; nothing purchased)")
    }

    companion object {
        private val CATALOG = listOf(
            "monthly_premium" to "$1.99",
            "yearly_premium" to "$9.99",
            "lifetime_premium" to "$19.99"
        )

        @JvmField
        var instance: BillingManager? = null

        @JvmStatic
        fun init(context: Context): BillingManager =
            instance ?: BillingManager(context.applicationContext ?: context).also { instance = it }
    }
}
