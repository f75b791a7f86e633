/*
 * Handles each purchase event from a flow by clearing the pending product id, then either toasting
 * success and calling onBack, or storing the failure message in the error state the caller owns.
 */
package com.cyrelix.vpn.ui.billing

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.cyrelix.vpn.R
import com.cyrelix.vpn.infrastructure.billing.BillingPurchaseEvent
import kotlinx.coroutines.flow.FlowCollector

internal class BillingPurchaseCollector(
    private val context: Context,
    private val onBack: () -> Unit,
    private val purchasingProductId: MutableState<String?>,
    private val errorMessage: MutableState<String?>,
) : FlowCollector<BillingPurchaseEvent> {
    override suspend fun emit(value: BillingPurchaseEvent) {
        // This is reset before branching, so both outcomes end the purchasing state that the
        // screen shows.
        purchasingProductId.value = null
        when (value) {
            is BillingPurchaseEvent.Completed -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.billing_purchase_success),
                    Toast.LENGTH_LONG,
                ).show()
                onBack()
            }
            is BillingPurchaseEvent.Failed -> errorMessage.value = value.message
        }
    }
}
