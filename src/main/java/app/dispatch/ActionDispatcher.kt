/*
 * Implements four callback interfaces in one class, using the untyped constructor values first and
 * second as the context each callback needs and casting them when the callback fires. The purchase
 * acknowledgement callback expects a BillingManager and a Purchase, the product details callback a
 * BillingManager and an Activity, the consent callback an Activity and a consent-complete
 * listener, and the insets callback an activity and an optional customizer whose types depend on
 * kind. A mismatched pair fails with a ClassCastException at callback time, not at construction.
 * Only the insets callback reads kind.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import android.widget.Toast

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import filters.AppOpenAdExclusionFilter
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.obreza.sdk.activities.AdvertActivity
import com.obreza.sdk.services.BillingManager
import com.obreza.sdk.services.GoogleMobileAdsConsentManager
import com.obreza.sdk.utils.Logger
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.ixlemex.scrabblesolver.AppController
import com.ixlemex.scrabblesolver.ResourceIds
import com.ixlemex.scrabblesolver.activities.newTheme.BaseSolverActivity
import com.ixlemex.scrabblesolver.activities.oldTheme.OldContextActivity

/**
 * Shared callback implementation; [kind] selects the behaviour where one interface serves several uses.
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : OnApplyWindowInsetsListener,
    ProductDetailsResponseListener,
    AcknowledgePurchaseResponseListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /**
     * Listeners registered on the manager are notified only when the acknowledgement succeeded and
     * the purchase includes the no_ads_scrabble product; other products produce no notification,
     * and a failed acknowledgement is only logged with the billing debug message.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val manager = first as BillingManager
        val purchase = second as Purchase
        if (billingResult.responseCode == BillingResponseCode.OK) {
            if (purchase.products.contains("no_ads_scrabble")) {
                Logger.d("BillingManager", "Remove Ads purchase successful!")
                for (listener in manager.listeners) {
                    listener.onRemoveAdsPurchased()
                }
            }
        } else {
            Logger.e("BillingManager", "Failed to acknowledge purchase: " + billingResult.debugMessage)
        }
    }

    /**
     * Kind 2 casts to OldContextActivity types, and any other value casts to BaseSolverActivity
     * types. adHeight is 0 once ads are removed, otherwise the banner height in pixels. With a
     * bottom inset of 48 and an ad height of 150, the old branch pads the root bottom by 48 and
     * the watermark by 150, while the new branch pads the banner by 48, the watermark by 198 and
     * leaves the root bottom at 0.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            2 -> {
                val activity = first as OldContextActivity
                val customizer = second as OldContextActivity.InsetsCustomizer?
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val adHeight = if (AppController.isRemovedAdsPurchased()) 0 else AdvertActivity.getAdSize(activity).getHeightInPixels(activity)
                // The root keeps the side and bottom insets, but its top inset is moved onto
                // rackLayout so the status-bar space sits above the rack.
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                val rackLayout = activity.findViewById<View>(ResourceIds.id.rackLayout)
                // A layout without this view makes the call a no-op instead of throwing.
                rackLayout?.setPadding(0, systemInsets.top, 0, 0)
                val watermark = activity.findViewById<View>(ResourceIds.id.watermark)
                watermark?.setPadding(0, 0, 0, adHeight)
                // The customizer receives only the ad height here, but the combined bottomPadding
                // in the other branch.
                customizer?.onInsetsApplied(view, systemInsets, adHeight)
            }
            else -> {
                val activity = first as BaseSolverActivity
                val customizer = second as BaseSolverActivity.InsetsCustomizer?
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val adHeight = if (AppController.isRemovedAdsPurchased()) 0 else AdvertActivity.getAdSize(activity).getHeightInPixels(activity)
                val bottomPadding = systemInsets.bottom + adHeight
                // In this branch the top inset goes on the root, and the bottom inset is split
                // between the banner and the watermark.
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, 0)
                val bannerAdView = activity.findViewById<View>(ResourceIds.id.bannerAdView)
                bannerAdView?.setPadding(0, 0, 0, systemInsets.bottom)
                val watermark = activity.findViewById<View>(ResourceIds.id.watermark)
                watermark?.setPadding(0, 0, 0, bottomPadding)
                customizer?.onInsetsApplied(view, systemInsets, bottomPadding)
            }
        }
        // Returning CONSUMED stops the insets from reaching child views, so the paddings above are
        // the only inset handling beneath this view.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = first as Activity
        val listener = second as GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener
        // The form is loaded and shown only if consent requires it, and the listener's
        // consentGatheringComplete is passed as the callback for when that flow ends.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val manager = first as BillingManager
        val activity = second as Activity
        try {
            // Only the first product accepted by AppOpenAdExclusionFilter, built with 3 and the
            // manager, is used; any later matches are ignored.
            val productDetails = productDetailsList.stream()
                .filter(AppOpenAdExclusionFilter(3, manager))
                .findFirst()
                .orElse(null)
            if (productDetails != null) {
                val paramsList = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
                )
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build()
                // isPurchasing is not reset on this path.
                manager.billingClient.launchBillingFlow(activity, flowParams)
            } else {
                // When no product matches, isPurchasing is cleared so that another purchase can
                // start. The toast is posted through runOnUiThread so it shows on the main thread.
                manager.isPurchasing = false
                activity.runOnUiThread { Toast.makeText(activity, ResourceIds.string.lbl_something_went_wrong, Toast.LENGTH_SHORT).show() }
            }
        } catch (e: Exception) {
            // Any exception here, including one from launchBillingFlow, is logged and isPurchasing
            // is cleared, but no toast is shown.
            Logger.e("BillingManager", "Error: " + e.message, e)
            manager.isPurchasing = false
        }
    }
}
