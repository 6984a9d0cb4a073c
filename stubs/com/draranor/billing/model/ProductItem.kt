// Stand-in for the billing library's product row (com.draranor.billing): one store product as the purchase list shows it.
package com.draranor.billing.model

data class ProductItem(
    @JvmField val skuId: String,
    @JvmField val price: String,
    @JvmField val skuDetail: Any? = null,
    @JvmField var isSelected: Boolean = false
) {
    val sku: String get() = skuId
}
