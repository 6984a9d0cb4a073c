/*
 * Shows the billing products in a list and starts a purchase when one is tapped. initViews wires
 * it all together. It asks the billing manager singleton to query product details and shows or
 * hides the empty state as the connection state changes. It also feeds the manager's purchase list
 * into the view model's purchaseItems, whose observer submits copies to the adapter. A tap starts
 * the billing flow, ignores further taps for 1.5 seconds, and finishes the host when it is a
 * PurchaseActivity. BillingManager.instance must be set before initViews runs, or the first query
 * throws IllegalStateException.
 */
package com.draranor.image_compressor.screens.purchase

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import app.core.base.BaseFragment2
import com.google.firebase.analytics.FirebaseAnalytics
import com.draranor.billing.controller.BillingManager
import com.draranor.billing.model.ProductItem
import com.draranor.image_compressor.R
import com.draranor.image_compressor.adapter.PurchaseListAdapter
import app.list.SpacingDecoration
import app.binding2.FragmentPurchaseScreenBinding
import com.draranor.image_compressor.latest.activity.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PurchaseScreen : BaseFragment2<FragmentPurchaseScreenBinding, PurchaseScreenVM>(R.layout.fragment_purchase_screen) {
    private val viewModelLazy = viewModels<PurchaseScreenVM>()
    private lateinit var adapter : PurchaseListAdapter
    /**
     * Set by the item tap handler and cleared 1.5 seconds later; while it is true, taps on
     * products are ignored.
     */
    private var isDoubleClickGuarded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val animation = TransitionInflater.from(requireContext()).inflateTransition(
            android.R.transition.move)
        // Uses the platform move transition, so a shared element animates into its place on this
        // screen.
        sharedElementEnterTransition = animation
    }

    override fun getViewModel(): PurchaseScreenVM = viewModelLazy.value

    override fun onDestroyCleanup() {}

    override fun initViews() {
        binding.backButton.setOnClickListener(this::onBackClick)
        (BillingManager.instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate."))
            .querySkuDetails()
        (BillingManager.instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate."))
            .isBillingServiceConnected.observe(viewLifecycleOwner) {
                // The empty state shows only while no products are listed and the service is
                // connected; see updateLayoutVisibility.
                updateLayoutVisibility(it)
            }
        binding.retryButton.setOnClickListener(this::onRetryClick)

        // Null items and taps inside the guard window are dropped before any billing call is made.
        adapter = PurchaseListAdapter { sItem ->
            if (sItem == null || isDoubleClickGuarded) return@PurchaseListAdapter

            // ignore further taps for a short while after a purchase flow is started
            CoroutineScope(Dispatchers.IO).launch {
                isDoubleClickGuarded = true
                delay(1500L)
                isDoubleClickGuarded = false
            }
            try {
                (BillingManager.instance
                    ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate."))
                    .launchBillingFlow(requireActivity(), sItem.skuDetail)
                // Only a PurchaseActivity host is closed once the flow is launched; any other host
                // keeps this screen.
                if (activity is PurchaseActivity) activity?.finish()
            } catch (e: Exception) {
                Log.d("PurchaseScreen", "init: " + e.message)
                // Any failure launching the flow is logged to Firebase Analytics as
                // skudetails_convert_error with no parameters, then reported with a toast. A
                // failure while showing the toast is swallowed.
                FirebaseAnalytics.getInstance(requireContext()).logEvent("skudetails_convert_error", Bundle())
                val toastContext = requireContext()
                try {
                    Toast.makeText(toastContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                } catch (ignored: Exception) {
                }
            }

        }

        binding.cancelInfoButton.setOnClickListener(this::showCancelInfoDialog)
        binding.productListRecyclerView.adapter = adapter
        binding.productListRecyclerView.addItemDecoration(SpacingDecoration(0,5,0,5))
        // Every change to purchaseItems, including those from onPurchasesChanged and
        // toggleSelected, reaches the adapter through onProductsUpdated.
        viewModel.purchaseItems.observe(
            viewLifecycleOwner
        ) { onProductsUpdated(it) }
        // Errors while registering this observer, including an uninitialized manager, are only
        // logged. The screen stays up, but without purchase updates.
        try {
            (BillingManager.instance
                ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate."))
                .purchasesListLiveData.observe(viewLifecycleOwner) { purchases ->
                    onPurchasesChanged(purchases)
                }
        } catch ( e : Exception) {
            Log.d("PurchaseScreen", "observePurchasesList: " + e.message)
        }
    }

    private fun onBackClick(view: View) {
        try {
            // If navigating up throws, for example when there is no NavController, the activity is
            // finished instead.
            findNavController().navigateUp()
        } catch ( e : Exception) {
            requireActivity().finish()
        }
    }

    /**
     * Hides the bottom bar and shows the empty state while the list is still empty, then queries
     * product details again. New items arrive through the observers.
     */
    private fun onRetryClick(view: View) {
        binding.bottomBar.setVisibility(View.GONE)
        if (adapter.getItemCount() < 1) {
            binding.emptyStateLayout.visibility = View.VISIBLE
        }
        (BillingManager.instance
            ?: throw IllegalStateException("Billing manager is not initialized. Initialize it from application class onCreate."))
            .querySkuDetails()
    }

    private fun showCancelInfoDialog(view: View) {
         AlertDialog.Builder(context)
             .setTitle("How to cancel")
            .setMessage(context?.resources?.getString(R.string.cancel_info))
            .setPositiveButton("Ok") { dialogInterface: DialogInterface, i: Int ->
                dismissDialog(dialogInterface,i)
            }.setIcon(android.R.drawable.ic_dialog_info).show()
    }

    private fun dismissDialog(dialog : DialogInterface , i : Int) {
        dialog.dismiss()
    }

    private fun onProductsUpdated(itemList: ArrayList<ProductItem>) {
        // A non-empty list hides both the empty state and the bottom bar. An empty list leaves
        // them as they are and only hides the cancel info button.
        if (itemList.size > 0) {
            binding.emptyStateLayout.visibility = View.GONE
            binding.bottomBar.visibility = View.GONE
        }
        binding.cancelInfoButton.visibility =
            if (itemList.size > 0) View.VISIBLE else View.GONE
        Log.d("PurchaseListAdapter", "submitList: " + itemList.size)
        // Submits copies, so later in-place edits to the view model's items cannot change objects
        // the differ already holds.
        adapter.differ.submitList(itemList.map { it.copy() })
    }

    private fun onPurchasesChanged(purchases: List<ProductItem>) {
        // The manager's list must actually be an ArrayList, or this cast throws
        // ClassCastException.
        viewModel.purchaseItems.value = purchases as ArrayList<ProductItem>
        Log.d("PurchaseScreen", "observePurchasesList: " + purchases.size)
    }



    private fun updateLayoutVisibility(isBillingServiceConnected: Boolean) {
        // Example: with 0 items and a connected service the empty state shows; with 3 items, or
        // while disconnected, it is hidden.
        val visible =
            adapter.getItemCount() < 1 && isBillingServiceConnected
        binding.emptyStateLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
