/*
 * Adds single-choice selection of products in the billing view model's purchaseItems.
 */
package com.draranor.image_compressor.screens.purchase

import android.util.Log
import com.draranor.billing.model.ProductItem

/** The purchase screen's view model; its body is app.ui.billing.BillingViewModel. */
typealias PurchaseScreenVM = app.ui.billing.BillingViewModel

/**
 * Clears every item, then replaces the one whose sku matches with a copy whose isSelected is
 * flipped. Tapping the selected item leaves none selected, and an unknown sku leaves all cleared.
 * A null purchaseItems value is only logged.
 */
suspend fun PurchaseScreenVM.toggleSelected(selectedItem: ProductItem) {
    Log.d("PurchaseScreenVM", "toggleSelected: "+selectedItem.sku)
    try {
        val tmp = requireNotNull(purchaseItems.value)
        // Read before the clearing loop, since selectedItem may be one of the list's own objects.
        val wasSelected = selectedItem.isSelected
        for (i in tmp.indices) tmp[i].isSelected = false
        // change selected state
        val position : Int? = tmp.indexOfFirst { sItem-> sItem.sku == selectedItem.sku }
            .also { Log.d("PurchaseScreenVM", "toggleSelected:position "+it) }
            .takeIf { it != -1 }
        position?.let { iPos ->
            Log.d("PurchaseScreenVM", "toggleSelected: aise")
            tmp[iPos] = selectedItem.copy(isSelected = !wasSelected)
            Log.d(
                "PurchaseScreenVM",
                "toggleSelected: sItem ${tmp[iPos].hashCode()}  iHash  ${selectedItem.hashCode()}"
            )
        }
        purchaseItems.value = tmp
    } catch ( e : Exception) {
        e.printStackTrace()
        Log.d("PurchaseScreenVM","toggleSelected exception ${Unit}")
    }
}
