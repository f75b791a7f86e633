/*
 * Wraps the Play Billing client for subscriptions: it loads the plans that can be bought, restores
 * existing subscriptions and, as the client's listener, receives purchase updates. Each public
 * suspend call first runs ensureConnected, then turns a callback-based query into a coroutine with
 * suspendCancellableCoroutine. Non-pending purchases from both restore and the listener go to
 * GooglePlayPurchaseVerifier on the repository's own IO scope. Errors from fetchPlans and
 * restorePurchases come back as Result.failure, using the billing debug message or a fallback
 * text. Purchase-flow errors other than cancellation go out through purchaseEvents.
 */
package app.billing.plan

import android.content.Context
import app.billing.GooglePlayPurchaseVerifier
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import app.billing2.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import app.billing2.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import app.billing2.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.cyrelix.vpn.data.api.MeApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The repository passes itself as the PurchasesUpdatedListener when it builds the client below, so
 * results of any purchase flow started on that client arrive in onPurchasesUpdated.
 */
class BillingRepository(context: Context, private val meApi: MeApi) : PurchasesUpdatedListener {

    /**
     * Verification jobs are launched here and not in the caller's scope, so they keep running
     * after fetchPlans or restorePurchases returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Four extra slots with DROP_OLDEST make tryEmit always succeed without suspending. A slow
     * collector loses the oldest events, and events emitted while nobody collects are not kept
     * because replay is zero.
     */
    private val _purchaseEvents = MutableSharedFlow<BillingEvent>(extraBufferCapacity = 4, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val purchaseEvents: SharedFlow<BillingEvent> = _purchaseEvents

    /**
     * Uses the application context for the client. Enables pending purchases for one-time
     * products, as the builder here requires.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    suspend fun fetchPlans(): Result<List<GooglePlayPlan>> {
        val connection = ensureConnected()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
            return Result.failure(IllegalStateException(connection.debugMessage.ifBlank { "Google Play Billing unavailable" }))
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                PRODUCT_IDS.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                },
            )
            .build()

        // Resumes exactly once with the billing result and product details from the callback.
        val result = suspendCancellableCoroutine<ProductDetailsQueryResult> { continuation ->
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
                continuation.resume(ProductDetailsQueryResult(billingResult, productDetailsResult))
            }
        }
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return Result.failure(IllegalStateException(result.billingResult.debugMessage.ifBlank { "Could not load plans" }))
        }

        // Every subscription offer becomes one plan, priced by its first phase with a positive
        // price, which skips free-trial phases. For example, phases [0 micros trial, 4990000
        // micros monthly] give the monthly phase. If every phase is free, the last phase is used.
        // Offers with no phases are dropped by mapNotNull.
        val plans = result.productDetailsResult.productDetailsList.flatMap { details ->
            details.subscriptionOfferDetails.orEmpty().mapNotNull { offer ->
                val primaryPhase = offer.pricingPhases.pricingPhaseList.firstOrNull { it.priceAmountMicros > 0 }
                    ?: offer.pricingPhases.pricingPhaseList.lastOrNull()
                primaryPhase?.let {
                    // Family is checked before Premium, so a base plan id containing both words,
                    // such as "family-premium", is labelled Family. Any id without either word
                    // becomes Basic.
                    GooglePlayPlan(
                        productId = details.productId,
                        basePlanId = offer.basePlanId,
                        displayName = when {
                            "family" in offer.basePlanId.lowercase() -> "Family"
                            "premium" in offer.basePlanId.lowercase() -> "Premium"
                            else -> "Basic"
                        },
                        formattedPrice = it.formattedPrice,
                        billingPeriod = it.billingPeriod,
                        productDetails = details,
                        offerToken = offer.offerToken,
                    )
                }
            }
        }
        // billingPeriod is an ISO 8601 period string, so this sorts by text, for example "P1M",
        // "P1Y", "P2Y".
        return Result.success(plans.sortedBy { it.billingPeriod })
    }

    suspend fun restorePurchases(): Result<Unit> {
        val connection = ensureConnected()
        if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
            return Result.failure(IllegalStateException(connection.debugMessage.ifBlank { "Google Play Billing unavailable" }))
        }

        val purchases = suspendCancellableCoroutine<PurchasesQueryResult> { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            ) { billingResult, purchasesList ->
                continuation.resume(PurchasesQueryResult(billingResult, purchasesList))
            }
        }
        if (purchases.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return Result.failure(IllegalStateException(purchases.billingResult.debugMessage.ifBlank { "Could not restore purchases" }))
        }
        // Pending purchases are skipped. Each other purchase gets its own verification job, and
        // success is returned without waiting for those jobs.
        purchases.purchasesList.forEach { purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                scope.launch {
                    GooglePlayPurchaseVerifier(meApi).verifyAndAcknowledge(purchase, this@BillingRepository)
                }
            }
        }
        return Result.success(Unit)
    }

    /**
     * Only an OK result leads to verification. A user cancel is ignored silently, and every other
     * code becomes an Error event.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases.orEmpty().forEach { purchase ->
                    if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                        scope.launch {
                            GooglePlayPurchaseVerifier(meApi).verifyAndAcknowledge(purchase, this@BillingRepository)
                        }
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> Unit
            else -> _purchaseEvents.tryEmit(
                BillingEvent.Error(result.debugMessage.ifBlank { "Purchase failed" }),
            )
        }
    }

    /**
     * When the client is already ready, a synthetic OK result is built, so callers check a single
     * response code either way.
     */
    private suspend fun ensureConnected(): BillingResult {
        if (billingClient.isReady) {
            return BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK)
                .build()
        }
        return suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    continuation.resume(result)
                }

                // Disconnection is not handled here. isReady then turns false, and the next
                // ensureConnected call starts a new connection.
                override fun onBillingServiceDisconnected() = Unit
            })
        }
    }

    companion object {
        /**
         * Every id is queried as a SUBS product in fetchPlans.
         */
        val PRODUCT_IDS = listOf(
            "cyrelix_subscription",
            "basic_monthly", "basic_yearly", "basic_2years",
            "premium_monthly", "premium_yearly", "premium_2years",
            "family_monthly", "family_yearly", "family_2years",
        )
    }
}
