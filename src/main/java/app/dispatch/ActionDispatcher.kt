package app.dispatch

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View

import androidx.collection.ArrayMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.billing.AppOpenAdExclusionFilter
import app.futures.CompleterListener
import app.requests.PendingRequests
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
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.ixlemex.scrabblesolver.AppController
import com.ixlemex.scrabblesolver.ResourceIds
import com.ixlemex.scrabblesolver.activities.newTheme.BaseSolverActivity
import com.ixlemex.scrabblesolver.activities.newTheme.ContextActivity
import com.ixlemex.scrabblesolver.activities.oldTheme.OldContextActivity

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared callback implementation; [kind] selects the behaviour where one interface serves several uses.
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : EventCallback,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnApplyWindowInsetsListener,
    Deferred.DeferredHandler<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    ProductDetailsResponseListener,
    AcknowledgePurchaseResponseListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Loads up to the job's limit of events, taking the context's own priority first and filling
     * any room left from the other priorities.
     */
    override fun apply(input: Any?): Any? {
        val store = first as SQLiteEventStore
        val context = second as TransportContext
        val db = input as SQLiteDatabase
        val job = store.j as PagedSearchJob
        val list = store.e(db, context, job.limit) as ArrayList<PersistedEvent>
        for (priority in Priority.values()) {
            if (priority != context.priority) {
                // With a limit of 10 and 4 events already loaded, at most 6 more are read from the
                // next priority.
                val remaining = job.limit - list.size
                // Once the limit is reached, no further priorities are queried.
                if (remaining <= 0) break
                list.addAll(store.e(db, context.withPriority(priority), remaining))
            }
        }
        val map = HashMap<Long, MutableSet<MetadataEntry>>()
        // Builds one IN clause so the metadata for every loaded event comes back in a single
        // query.
        val sb = StringBuilder("event_id IN (")
        for (i in list.indices) {
            sb.append(list[i].id)
            if (i < list.size - 1) sb.append(',')
        }
        sb.append(')')
        val cursor = db.query("event_metadata", arrayOf("event_id", "name", "value"), sb.toString(), null, null, null, null)
        // Fills the map with metadata entries keyed by event id.
        SQLiteEventStore.g(cursor, InsetsApplier(1, map))
        val iter = list.listIterator()
        while (iter.hasNext()) {
            val event = iter.next()
            // Events with no metadata rows are kept as loaded.
            if (map.containsKey(event.id)) {
                val builder = event.event.toBuilder()
                val entries = map[event.id]!!
                for (e in entries) {
                    builder.addMetadata(e.name, e.value)
                }
                // Replaces the event in place, so the list keeps its priority order.
                iter.set(PersistedEvent.create(event.id, event.transportContext, builder.build()))
            }
        }
        return list
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = first as kotlinx.coroutines.Deferred<*>
        deferred.invokeOnCompletion(CompleterListener(completer, deferred))
        // The returned object serves as the future's debug tag.
        return second
    }

    override fun execute(): Any? {
        // Kind 10 records a successful upload. Any other kind reports, for each key, how many
        // events were dropped as invalid payloads.
        when (kind) {
            10 -> {
                val uploader = first as Uploader
                val events = second as Iterable<PersistedEvent>
                uploader.c.recordSuccess(events)
            }
            else -> {
                val uploader = first as Uploader
                val map = second as HashMap<String, Int>
                for ((key, value) in map) {
                    uploader.i.recordLogEventDropped(value.toLong(), LogEventDropped.Reason.INVALID_PAYLOD, key)
                }
            }
        }
        return null
    }

    override fun handle(provider: Provider<Any?>) {
        val first1 = first as Deferred.DeferredHandler<Any?>
        val second1 = second as Deferred.DeferredHandler<Any?>
        // The first handler always receives the provider before the second.
        first1.handle(provider)
        second1.handle(provider)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val manager = first as BillingManager
        val purchase = second as Purchase
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // Only the remove-ads product notifies listeners. Other acknowledged products are
            // accepted silently.
            if (purchase.products.contains("no_ads_scrabble")) {
                Logger.d("BillingManager", "Remove Ads purchase successful!")
                // Iteration walks a snapshot, so listeners may unregister during the callback.
                for (listener in manager.listeners as CopyOnWriteArrayList<BillingManager.BillingStateListener>) {
                    listener.onRemoveAdsPurchased()
                }
            }
        } else {
            Logger.e("BillingManager", "Failed to acknowledge purchase: " + billingResult.debugMessage)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // Kind 2 is the old theme. The top inset pads the rack layout instead of the root, and
            // the watermark is lifted by the ad height only.
            2 -> {
                val activity = first as OldContextActivity
                val customizer = second as OldContextActivity.InsetsCustomizer?
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The ad height is 0 once ads are removed, so no space is reserved for the banner.
                val adHeight = if (AppController.isRemovedAdsPurchased()) 0 else AdvertActivity.getAdSize(activity).getHeightInPixels(activity)
                view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
                val rackLayout = activity.findViewById<View>(ResourceIds.id.rackLayout)
                rackLayout?.setPadding(0, systemInsets.top, 0, 0)
                val watermark = activity.findViewById<View>(ResourceIds.id.watermark)
                watermark?.setPadding(0, 0, 0, adHeight)
                customizer?.onInsetsApplied(view, systemInsets, adHeight)
            }
            else -> {
                val activity = first as BaseSolverActivity
                val customizer = second as ContextActivity.InsetsCustomizer?
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val adHeight = if (AppController.isRemovedAdsPurchased()) 0 else AdvertActivity.getAdSize(activity).getHeightInPixels(activity)
                // With a 48px bottom bar and a 150px banner, the watermark is lifted by 198px.
                val bottomPadding = systemInsets.bottom + adHeight
                // The root view leaves the bottom unpadded so the banner can sit behind the
                // navigation bar with its own padding.
                view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, 0)
                val bannerAdView = activity.findViewById<View>(ResourceIds.id.bannerAdView)
                bannerAdView?.setPadding(0, 0, 0, systemInsets.bottom)
                val watermark = activity.findViewById<View>(ResourceIds.id.watermark)
                watermark?.setPadding(0, 0, 0, bottomPadding)
                customizer?.onInsetsApplied(view, systemInsets, bottomPadding)
            }
        }
        // Consuming the insets keeps child views from applying them a second time.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onComplete(task: Task<Any?>) {
        val service = first as EnhancedIntentService
        val intent = second as Intent
        EnhancedIntentService.l
        service.a(intent)
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = first as Activity
        val listener = second as GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener
        // The form is shown only when consent is required. The listener is called in either case.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val manager = first as BillingManager
        val activity = second as Activity
        try {
            val productDetails = productDetailsList.stream()
                .filter(AppOpenAdExclusionFilter(3, manager))
                .findFirst()
                .orElse(null)
            if (productDetails != null) {
                val paramsList = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
                )
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build()
                manager.billingClient.launchBillingFlow(activity, flowParams)
            } else {
                // Clears the purchasing flag so a later purchase can start, since no billing flow
                // was launched.
                manager.isPurchasing = false
                activity.runOnUiThread(androidx.core.app.a_2(activity, 1))
            }
        } catch (e: Exception) {
            Logger.e("BillingManager", "Error: " + e.message, e)
            // The flag is cleared on failure too, so a thrown error never leaves purchasing stuck
            // on.
            manager.isPurchasing = false
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Removal locks the same object that guards the pending requests, so it cannot race other
        // writers.
        synchronized(first as PendingRequests) {
            ((first as PendingRequests).requests as ArrayMap<String, Any?>).remove(second as String)
        }
        // Returns the task unchanged, so later steps see the original result.
        return task
    }
}
