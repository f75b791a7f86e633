/*
 * Keeps the billing screen's composable lambdas as values in one object, so every call site gets
 * the same lambda instance instead of a new one on each composition.
 */
package com.cyrelix.vpn.ui.billing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cyrelix.vpn.R

internal object BillingScreenLambdas {
    val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = Color.White,
        )
    }
    /**
     * The RowScope receiver lets these labels fill slots such as a Material3 button's content.
     */
    val openWebsiteLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.billing_open_website))
    }
    val retryLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.billing_retry))
    }
}
