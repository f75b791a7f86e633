/*
 * Shows the paid plans that the Play billing manager offers, lets the user buy one, and falls back
 * to a website checkout when no plans are available. BillingScreen holds all screen state in
 * remembered MutableState values and passes those holders to the top-level helpers loadPlans,
 * openWebCheckout and purchasePlan, which change them from coroutines or click handlers. Purchase
 * results reach the screen through manager.purchaseEvents. The layout chooses one of three bodies
 * from that state: a spinner, the website redirect card, or one card per plan.
 */
package com.cyrelix.vpn.ui.billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.BillingClient
import com.cyrelix.vpn.R
import com.cyrelix.vpn.data.api.WebHandoffRequest
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.billing.GooglePlayBillingManager
import com.cyrelix.vpn.infrastructure.billing.GooglePlayPlan
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen
import com.cyrelix.vpn.ui.common.pricingUrl
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable. onBack is used by the back button and is also handed to the purchase-event
 * collector, so purchase handling can close the screen.
 */
@Composable
fun BillingScreen(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.compact,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on container, so the manager is looked up again only if a different container is
    // passed in.
    val manager = remember(container) { container.googlePlayBillingManager }
    val plans = remember { mutableStateOf<List<GooglePlayPlan>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    // Holds the productId of the plan whose purchase flow is running, or null. Only one id is
    // kept, so starting a second plan replaces the first.
    val purchasingProductId = remember { mutableStateOf<String?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Makes sure the website opens by itself at most once per screen instance, even across
    // retries.
    val webCheckoutLaunched = remember { mutableStateOf(false) }

    // Runs once when the screen enters composition and is not restarted on recomposition, because
    // the key Unit never changes.
    LaunchedEffect(Unit) {
        loadPlans(
            scope = scope,
            manager = manager,
            loading = loading,
            errorMessage = errorMessage,
            plans = plans,
            webCheckoutLaunched = webCheckoutLaunched,
            context = context,
            container = container
        )
        // loadPlans only launches a coroutine and returns at once, so this sync runs alongside
        // plan loading and does not wait for it.
        manager.syncExistingPurchases()
    }

    // A separate effect, because collect suspends for as long as the screen is shown and would
    // block anything placed after it in the same effect.
    LaunchedEffect(Unit) {
        // The collector gets the same purchasingProductId and errorMessage holders that
        // purchasePlan writes, so purchase outcomes can clear the busy state or show an error.
        manager.purchaseEvents.collect(
            BillingPurchaseCollector(context, onBack, purchasingProductId, errorMessage),
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // Width is limited before insets, scroll and padding are applied, so on wide screens the
        // centred column stays within 760dp. Because padding comes after verticalScroll, it
        // scrolls with the content.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .limitWidthOnWideScreen(adaptiveInfo, maxWidth = 760.dp)
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 14.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                shape = RoundedCornerShape(50),
                color = billingSurface,
            ) {
                IconButton(onClick = onBack) { BillingScreenLambdas.backIcon() }
            }
            Text(
                text = stringResource(R.string.billing_title),
                color = Color.White,
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 38.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 40.sp,
                ),
            )
        }

        Text(
            text = stringResource(R.string.billing_subtitle),
            color = billingMuted,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Loading takes priority. An empty list is only treated as "no plans" after loadPlans has
        // set loading to false.
        if (loading.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = billingAccent)
            }
        } else if (plans.value.isEmpty()) {
            // Shown both when Play returns no plans and when loading fails, because loadPlans
            // turns a failure into an empty list.
            BillingWebRedirectCard(
                onOpenWebCheckout = {
                    openWebCheckout(scope, context, container)
                },
                onRetry = {
                    loadPlans(
                        scope = scope,
                        manager = manager,
                        loading = loading,
                        errorMessage = errorMessage,
                        plans = plans,
                        webCheckoutLaunched = webCheckoutLaunched,
                        context = context,
                        container = container
                    )
                },
            )
        } else {
            // isPurchasing is true only for the card whose productId matches, so the buttons on
            // other cards stay enabled.
            plans.value.forEach { plan ->
                val isPurchasing = purchasingProductId.value == plan.productId
                BillingPlanCard(
                    plan = plan,
                    isPurchasing = isPurchasing,
                    onClick = {
                        purchasePlan(
                            context = context,
                            plan = plan,
                            manager = manager,
                            errorMessage = errorMessage,
                            purchasingProductId = purchasingProductId,
                        )
                    },
                )
            }
        }

        // Errors show only under the plan list. In the empty state the redirect card appears
        // instead and the message stays hidden.
        if (!errorMessage.value.isNullOrBlank() && plans.value.isNotEmpty()) {
            Text(
                text = errorMessage.value.orEmpty(),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        }
    }
}

/**
 * Reloads plans into the given state holders. It is used by the first effect and by the retry
 * button.
 */
private fun loadPlans(
    scope: CoroutineScope,
    manager: GooglePlayBillingManager,
    loading: androidx.compose.runtime.MutableState<Boolean>,
    errorMessage: androidx.compose.runtime.MutableState<String?>,
    plans: androidx.compose.runtime.MutableState<List<GooglePlayPlan>>,
    webCheckoutLaunched: androidx.compose.runtime.MutableState<Boolean>,
    context: android.content.Context,
    container: AppContainer,
) {
    scope.launch {
        // Setting loading again on a retry swaps the redirect card back to the spinner while the
        // request runs.
        loading.value = true
        // Clears any earlier purchase error, so a stale message does not appear over the fresh
        // list.
        errorMessage.value = null
        // A failed Result and an empty plan list end up the same here. For example, if the request
        // fails, plans becomes empty and the redirect branch runs.
        plans.value = manager.availablePlans().getOrDefault(emptyList())
        loading.value = false
        // Without Play plans, fall back to the website checkout once.
        if (plans.value.isEmpty() && !webCheckoutLaunched.value) {
            // The flag is set before the website opens, so a later retry that still finds no plans
            // leaves the browser alone and only shows the card.
            webCheckoutLaunched.value = true
            openWebCheckout(scope, context, container)
        }
    }
}

/**
 * Asks the backend for a handoff URL tagged with the device language, for example "en", and opens
 * it in a browser view.
 */
private fun openWebCheckout(
    scope: CoroutineScope,
    context: android.content.Context,
    container: AppContainer,
) {
    scope.launch {
        // runCatching swallows any failure of the call, leaving handoffUrl null, so the screen
        // never crashes here and falls back to the generic pricing page instead.
        val handoffUrl = runCatching {
            container.meApi.createWebHandoff(
                WebHandoffRequest(locale = Locale.getDefault().language),
            ).url
        }.getOrNull()

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(handoffUrl ?: pricingUrl(context)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

/**
 * Starts the Play purchase flow for one plan. A completed purchase is not handled here; it arrives
 * later through purchaseEvents.
 */
private fun purchasePlan(
    context: android.content.Context,
    plan: GooglePlayPlan,
    manager: GooglePlayBillingManager,
    errorMessage: androidx.compose.runtime.MutableState<String?>,
    purchasingProductId: androidx.compose.runtime.MutableState<String?>,
) {
    // The Play purchase flow needs an Activity. If LocalContext is some other Context, the user
    // sees an error and nothing is launched.
    val activity = context as? Activity
    if (activity == null) {
        errorMessage.value = context.getString(R.string.billing_play_unavailable)
        return
    }
    // Set before the launch call, so the card switches to its disabled processing state during the
    // flow.
    purchasingProductId.value = plan.productId
    val result = manager.launchPurchase(activity, plan)
    // On OK the id stays set. Only a non-OK launch result resets it here.
    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
        purchasingProductId.value = null
        // Prefers the billing library's debug text and uses the localized generic message only
        // when that text is blank.
        errorMessage.value = result.debugMessage.ifBlank {
            context.getString(R.string.billing_purchase_failed)
        }
    }
}

/**
 * Draws one plan with its title, period label and price. While isPurchasing is true the button is
 * disabled and shows the processing label.
 */
@Composable
private fun BillingPlanCard(
    plan: GooglePlayPlan,
    isPurchasing: Boolean,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = billingSurface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title column only the space the price leaves over, so a
                // long title is cut short with an ellipsis and the price stays fully visible.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = localizedPlanTitle(plan),
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    Text(
                        text = planPeriodLabel(plan),
                        color = billingMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Text(
                    text = plan.displayPrice,
                    color = billingAccent,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
            // Every elevation is zero, so the button stays flat in all states. Disabled colours
            // are the same colours at 65% alpha.
            Button(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CyreLixButtonTokens.heightDefault),
                enabled = !isPurchasing,
                shape = CyreLixButtonTokens.pillShape,
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = billingAccent,
                    contentColor = Color.Black,
                    disabledContainerColor = billingAccent.copy(alpha = 0.65f),
                    disabledContentColor = Color.Black.copy(alpha = 0.65f),
                ),
            ) {
                Text(
                    text = if (isPurchasing) stringResource(R.string.billing_processing)
                    else stringResource(R.string.billing_subscribe),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/**
 * Shown when no Play plans are available. It offers to open the website again or to reload the
 * plans.
 */
@Composable
private fun BillingWebRedirectCard(
    onOpenWebCheckout: () -> Unit,
    onRetry: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = billingSurface,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.billing_opening_website),
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
            Button(
                onClick = onOpenWebCheckout,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CyreLixButtonTokens.heightDefault),
                shape = CyreLixButtonTokens.pillShape,
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
                colors = ButtonDefaults.buttonColors(
                    containerColor = billingAccent,
                    contentColor = Color.Black,
                ),
            ) { BillingScreenLambdas.openWebsiteLabel(this) }
            // Retry calls loadPlans, which does not open the website again once it has been opened
            // automatically.
            OutlinedButton(
                onClick = onRetry,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CyreLixButtonTokens.heightDefault),
                shape = CyreLixButtonTokens.pillShape,
                border = BorderStroke(1.dp, billingAccent),
                colors = androidx.compose.material3.ButtonDefaults.outlinedButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                ),
            ) { BillingScreenLambdas.retryLabel(this) }
        }
    }
}

/**
 * Picks a tier name by searching the lowercased productId, basePlanId and title for keywords.
 */
@Composable
private fun localizedPlanTitle(plan: GooglePlayPlan): String {
    // A null basePlanId becomes "", which only leaves an extra space in the key and cannot match
    // any keyword.
    val key = listOf(
        plan.productId.lowercase(),
        plan.basePlanId.orEmpty().lowercase(),
        plan.title.lowercase(),
    ).joinToString(" ")

    // The order sets priority. A key that contains both "family" and "premium" gets the family
    // title. Anything without either keyword, for example "vpn_pro monthly", is shown as basic.
    return when {
        "family" in key -> stringResource(R.string.family)
        "premium" in key -> stringResource(R.string.premium)
        else -> stringResource(R.string.basic)
    }
}

/**
 * Turns product and base plan ids into a localized period label. Unlike the title, the store title
 * is not searched here.
 */
@Composable
private fun planPeriodLabel(plan: GooglePlayPlan): String {
    val key = listOf(
        plan.productId.lowercase(),
        plan.basePlanId.orEmpty().lowercase(),
    ).joinToString(" ")

    // "2year" must be tested before "year" because it contains "year". For example, "vpn_2year"
    // would otherwise be labelled as one year. With no match, the raw billingPeriod is shown, or
    // "" if it is null.
    return when {
        "2year" in key || "2_year" in key || "2years" in key -> stringResource(R.string.billing_period_two_years)
        "year" in key || "annual" in key -> stringResource(R.string.billing_period_year)
        "month" in key -> stringResource(R.string.billing_period_month)
        else -> plan.billingPeriod.orEmpty()
    }
}

/**
 * Accent colour, used for buttons, the spinner, the price and the outline border.
 */
private val billingAccent = Color(0xFFC8FA43)

/**
 * Background colour for the cards and the round back button.
 */
private val billingSurface = Color(0xFF16171B)

/**
 * Secondary text colour, used for the subtitle and period labels.
 */
private val billingMuted = Color(0xFF646464)
