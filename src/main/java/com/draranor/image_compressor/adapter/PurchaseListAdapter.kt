/*
 * Binds products to data-binding rows through an AsyncListDiffer, whose current list is the
 * adapter's only data, and forwards row taps to the constructor callback.
 */
package com.draranor.image_compressor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PurchaseItemBinding
import com.draranor.billing.model.ProductItem

/**
 * Product rows of PurchaseScreen (item_purchase_layout); a tap hands the row's item to onClick.
 */
class PurchaseListAdapter(private val onClick: (ProductItem?) -> Unit) :
    RecyclerView.Adapter<PurchaseListAdapter.ProductHolder>() {

    /**
     * Rows keep their identity by sku, so a product whose other fields change is rebound in place
     * rather than removed and re-inserted.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ProductItem>() {
        override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem) = oldItem.sku == newItem.sku
        override fun areContentsTheSame(oldItem: ProductItem, newItem: ProductItem) = oldItem == newItem
    })

    class ProductHolder(val binding: PurchaseItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(PurchaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        // getOrNull binds null instead of throwing if position is past the list, and that same
        // null then reaches onClick.
        val item = differ.currentList.getOrNull(position)
        // 3 is the item variable of item_purchase_layout's binding
        holder.binding.setVariable(3, item)
        // Applies the variable now, so a recycled row never shows the previous product for a
        // frame.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = differ.currentList.size
}
