/*
 * Keeps the fixed composable pieces of the app routing screen in one object: reset dialog title
 * and body, a back arrow icon, two section headers and three button labels. Each lambda is stored
 * once in a private var and exposed through a read-only internal getter. Its receiver type says
 * where it fits: plain lambdas anywhere, LazyItemScope ones as lazy list items, RowScope ones as
 * button content.
 */
@file:Suppress("unused", "PrivatePropertyName")

package com.cyrelix.vpn.ui.approuting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cyrelix.vpn.R

@Suppress("ktlint:standard:backing-property-naming")
object ComposableSingletonsAppRoutingScreenKt {
    /**
     * Text is looked up with stringResource during composition, so it follows the current locale
     * rather than being fixed when the object is created.
     */
    private var `lambda-1`: @Composable (() -> Unit) = {
        Text(stringResource(R.string.app_routing_reset_title))
    }

    private var `lambda-2`: @Composable (() -> Unit) = {
        Text(stringResource(R.string.app_routing_reset_body))
    }

    private var `lambda-3`: @Composable (() -> Unit) = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /**
     * The LazyItemScope receiver lets this lambda be passed straight in as the content of an item
     * in a lazy list.
     */
    private var `lambda-4`: @Composable (LazyItemScope.() -> Unit) = {
        SectionHeader(stringResource(R.string.app_routing_popular))
    }

    private var `lambda-5`: @Composable (LazyItemScope.() -> Unit) = {
        SectionHeader(stringResource(R.string.app_routing_all_installed))
    }

    private var `lambda-6`: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.app_routing_reset_all))
    }

    /**
     * Unlike the other labels, this one sets its own primary colour and labelMedium style from the
     * current MaterialTheme instead of inheriting them.
     */
    private var `lambda-7`: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.app_routing_reset_button),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    private var `lambda-8`: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.app_routing_apply_recommended))
    }

    /**
     * Each getter returns the stored lambda itself, so every read yields the same instance.
     */
    internal val resetTitle: @Composable (() -> Unit)
        get() = `lambda-1`

    internal val resetBody: @Composable (() -> Unit)
        get() = `lambda-2`

    internal val backIcon: @Composable (() -> Unit)
        get() = `lambda-3`

    internal val popularHeader: @Composable (LazyItemScope.() -> Unit)
        get() = `lambda-4`

    internal val allInstalledHeader: @Composable (LazyItemScope.() -> Unit)
        get() = `lambda-5`

    internal val resetAllButton: @Composable (RowScope.() -> Unit)
        get() = `lambda-6`

    internal val resetButtonLabel: @Composable (RowScope.() -> Unit)
        get() = `lambda-7`

    internal val applyRecommendedButton: @Composable (RowScope.() -> Unit)
        get() = `lambda-8`
}
