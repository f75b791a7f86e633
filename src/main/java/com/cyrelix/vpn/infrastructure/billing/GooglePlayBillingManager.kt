/*
 * Wraps Google Play Billing for subscriptions: it connects the client on demand, loads
 * subscription offers as GooglePlayPlan values, starts the purchase flow and restores owned
 * purchases. Purchases from the purchase-flow listener and from a restore query both go through
 * processPurchase, which confirms each one with the backend through MeApi, acknowledges it if
 * needed and reports the outcome on purchaseEvents. availablePlans and syncExistingPurchases call
 * ensureConnected first, while launchPurchase does not and uses the ProductDetails carried by a
 * plan from availablePlans. Callback-based billing calls are turned into suspending calls with
 * suspendCancellableCoroutine.
 */
package com.cyrelix.vpn.infrastructure.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.cyrelix.vpn.data.api.GooglePlayConfirmRequest
import com.cyrelix.vpn.data.api.MeApi
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * It is registered as the client's purchases listener through setListener(this), so results of
 * flows started by launchPurchase arrive in onPurchasesUpdated.
 */
class GooglePlayBillingManager(
    context: Context,
    private val meApi: MeApi,
) : PurchasesUpdatedListener {
    /**
     * Only the application context is kept, so a passed Activity is not held by the long-lived
     * billing client.
     */
    private val appContext = context.applicationContext
    /**
     * Backend confirmation in processPurchase runs here, off the thread that delivers billing
     * callbacks.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * With no replay, events emitted while nobody collects are lost. The buffer of 4 with
     * DROP_OLDEST means tryEmit always succeeds and emit never suspends; a slow collector loses
     * the oldest events instead.
     */
    private val _purchaseEvents = MutableSharedFlow<BillingPurchaseEvent>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val purchaseEvents: SharedFlow<BillingPurchaseEvent> = _purchaseEvents

    /**
     * Pending one-time purchases are allowed, so PENDING purchases can reach onPurchasesUpdated,
     * where processPurchase skips them until they become PURCHASED.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(appContext)
        .setListener(this)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build()
        )
        .build()

    /**
     * It queries every id in productIds as a subscription, turns each returned product's offers
     * into plans and sorts them by tier of productId, then by basePlanId, with a null basePlanId
     * sorting first as an empty string.
     */
    suspend fun availablePlans(): Result<List<GooglePlayPlan>> {
        val setup = ensureConnected()
        if (!setup.responseCode.isOk()) {
            // A null or blank debug message is replaced by fixed text, and the same pattern is
            // used for each failure below.
            return Result.failure(IllegalStateException(setup.debugMessage?.ifBlank { "Google Play Billing unavailable" } ?: "Google Play Billing unavailable"))
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                },
            )
            .build()
        // The coroutine suspends until Play calls back, and the two callback arguments are packed
        // into one value so they can be resumed together.
        val response = suspendCancellableCoroutine<QueryProductDetailsResponse> { cont ->
            billingClient.queryProductDetailsAsync(params) { result, productDetailsResult ->
                cont.resume(QueryProductDetailsResponse(result, productDetailsResult))
            }
        }
        if (!response.billingResult.responseCode.isOk()) {
            return Result.failure(IllegalStateException(response.billingResult.debugMessage?.ifBlank { "Could not load plans" } ?: "Could not load plans"))
        }

        // Products Play does not return are simply absent, and an empty list is still a success.
        // Sorting uses productId, so every offer of "cyrelix_subscription" sorts last with index
        // 3, whatever its basePlanId says.
        val plans = response.productDetailsResult.productDetailsList
            .flatMap { details -> details.toGooglePlayPlans() }
            .sortedWith(
                compareBy<GooglePlayPlan> { planSortIndex(it.productId) }
                    .thenBy { plan -> plan.basePlanId.orEmpty() },
            )
        return Result.success(plans)
    }

    /**
     * Only the immediate result of opening the flow is returned. The purchase outcome arrives
     * later in onPurchasesUpdated, and the offer token selects which offer of the product is
     * bought.
     */
    fun launchPurchase(activity: Activity, plan: GooglePlayPlan): BillingResult {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(plan.productDetails)
            .setOfferToken(plan.offerToken)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        return billingClient.launchBillingFlow(activity, params)
    }

    /**
     * Success means every owned subscription was handed to processPurchase, not that the
     * confirmations finished. Their results arrive on purchaseEvents.
     */
    suspend fun syncExistingPurchases(): Result<Unit> {
        val setup = ensureConnected()
        if (!setup.responseCode.isOk()) {
            return Result.failure(IllegalStateException(setup.debugMessage?.ifBlank { "Google Play Billing unavailable" } ?: "Google Play Billing unavailable"))
        }
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val response = suspendCancellableCoroutine<QueryPurchasesResponse> { cont ->
            billingClient.queryPurchasesAsync(params) { result, purchases ->
                cont.resume(QueryPurchasesResponse(result, purchases))
            }
        }
        if (!response.billingResult.responseCode.isOk()) {
            return Result.failure(IllegalStateException(response.billingResult.debugMessage?.ifBlank { "Could not restore purchases" } ?: "Could not restore purchases"))
        }
        response.purchases.forEach { purchase ->
            processPurchase(purchase)
        }
        return Result.success(Unit)
    }

    /**
     * OK processes each purchase and treats a null list as empty. A user cancel is silent, and any
     * other code becomes a Failed event through tryEmit, because this callback cannot suspend.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode.isOk()) {
            purchases.orEmpty().forEach { purchase ->
                processPurchase(purchase)
            }
            return
        }
        if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            return
        }
        _purchaseEvents.tryEmit(
            BillingPurchaseEvent.Failed(
                billingResult.debugMessage?.ifBlank { "Purchase failed" } ?: "Purchase failed",
            ),
        )
    }

    private fun processPurchase(purchase: Purchase) {
        // Purchases in any state other than PURCHASED are skipped without an event.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        scope.launch {
            // A missing product id, a failing backend call or an exception from acknowledge all
            // become one Failed event carrying the error message. Only the first product of a
            // purchase is sent.
            runCatching {
                val productId = purchase.products.firstOrNull()
                    ?: throw IllegalStateException("Purchase has no product id")
                val response = meApi.confirmGooglePlayPurchase(
                    GooglePlayConfirmRequest(
                        productId,
                        purchase.purchaseToken,
                        purchase.orderId,
                    ),
                )
                // Acknowledging only after the backend call returns means a failed confirmation
                // leaves the purchase unacknowledged.
                if (!purchase.isAcknowledged) {
                    acknowledge(purchase.purchaseToken)
                }
                // The Completed event carries plan_type from the backend response, not a value
                // taken from the purchase.
                _purchaseEvents.emit(BillingPurchaseEvent.Completed(response.plan_type))
            }.onFailure { error ->
                _purchaseEvents.emit(BillingPurchaseEvent.Failed(error.message ?: "Could not confirm purchase"))
            }
        }
    }

    private suspend fun acknowledge(purchaseToken: String): BillingResult {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        return suspendCancellableCoroutine { cont ->
            billingClient.acknowledgePurchase(params) { result ->
                cont.resume(result)
            }
        }
    }

    /**
     * A ready client gets a made-up OK result without reconnecting. Otherwise the coroutine
     * suspends until setup finishes or the service disconnects.
     */
    private suspend fun ensureConnected(): BillingResult {
        if (billingClient.isReady) return okBillingResult()

        return suspendCancellableCoroutine { cont ->
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        cont.resume(billingResult)
                    }

                    override fun onBillingServiceDisconnected() {
                        // A disconnect that comes after setup has already resumed the continuation
                        // is ignored, so it is never resumed twice.
                        if (cont.isActive) {
                            cont.resume(
                                BillingResult.newBuilder()
                                    .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                                    .setDebugMessage("Google Play Billing disconnected")
                                    .build(),
                            )
                        }
                    }
                },
            )
        }
    }

    /**
     * Each offer becomes one plan, and an offer with no pricing phases is dropped. For example, an
     * offer with a free phase of 0 micros followed by a paid phase takes its price and period from
     * the paid phase. The title comes from basePlanId, not productId.
     */
    private fun ProductDetails.toGooglePlayPlans(): List<GooglePlayPlan> {
        return subscriptionOfferDetails.orEmpty().mapNotNull { offer ->
            // First paid pricing phase, otherwise the first phase of the offer.
            val phase = offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0L }
                ?: offer.pricingPhases.pricingPhaseList.firstOrNull()
            if (phase == null) return@mapNotNull null
            GooglePlayPlan(
                productId,
                offer.basePlanId,
                planTitle(offer.basePlanId),
                phase.formattedPrice,
                phase.billingPeriod,
                this,
                offer.offerToken,
            )
        }
    }

    /**
     * This stands in for a real setup result when the client is already ready.
     */
    private fun okBillingResult(): BillingResult {
        return BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.OK)
            .build()
    }

    private fun Int.isOk(): Boolean = this == BillingClient.BillingResponseCode.OK

    /**
     * The two values from the product details callback are held together so one value can be
     * resumed.
     */
    private data class QueryProductDetailsResponse(
        val billingResult: BillingResult,
        val productDetailsResult: QueryProductDetailsResult,
    )

    private data class QueryPurchasesResponse(
        val billingResult: BillingResult,
        val purchases: List<Purchase>,
    )

    companion object {
        /**
         * The order here has no effect on display order, which planSortIndex sets.
         */
        val productIds = listOf(
            "cyrelix_subscription",
            "basic_monthly",
            "basic_yearly",
            "basic_2years",
            "premium_monthly",
            "premium_yearly",
            "premium_2years",
            "family_monthly",
            "family_yearly",
            "family_2years",
        )

        /**
         * "family" is tested before "premium", so an id containing both is titled Family. Anything
         * else, including "cyrelix_subscription", falls back to Basic.
         */
        fun planTitle(productId: String): String {
            // Root-locale lowercasing makes matching case-insensitive with no locale-specific
            // rules, so "Premium_Yearly" is titled Premium.
            val id = productId.lowercase(Locale.ROOT)
            return when {
                id.contains("family") -> "Family"
                id.contains("premium") -> "Premium"
                else -> "Basic"
            }
        }

        /**
         * "basic" is tested first. Ids matching no tier, such as "cyrelix_subscription", get 3
         * and sort last.
         */
        private fun planSortIndex(productId: String): Int {
            // Matching is case-insensitive in the same way, so "BASIC_monthly" gets 0.
            val id = productId.lowercase(Locale.ROOT)
            return when {
                id.contains("basic") -> 0
                id.contains("premium") -> 1
                id.contains("family") -> 2
                else -> 3
            }
        }
    }
}
