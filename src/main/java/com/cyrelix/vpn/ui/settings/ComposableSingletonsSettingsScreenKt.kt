/*
 * Holds composable lambdas for the settings screen: a back arrow icon tinted with the theme's
 * onSurface color, and three update-dialog labels drawn in settingsP1TextStyle. Each lambda is a
 * val of a singleton object, so every caller reuses one instance. Labels resolve through
 * stringResource when composed, so they follow the current configuration.
 */
@file:Suppress("ObjectPropertyName", "MatchingDeclarationName", "ktlint")

package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyrelix.vpn.R

/** Shared composable lambdas of the settings screen. */
object `ComposableSingletons$SettingsScreenKt` {
    // Back navigation icon.
    internal val `lambda$-2005624898`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    // Update dialog: title, download button and later button.
    internal val `lambda$-1920394741`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.update_available_dialog_title),
            style = settingsP1TextStyle,
        )
    }

    /**
     * Takes a RowScope receiver, unlike the title lambda, so it fits a content slot that lays
     * children out in a row; it shows the download label.
     */
    internal val `lambda$-715783886`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.update_download),
            style = settingsP1TextStyle,
        )
    }

    /**
     * Has the same RowScope shape as the download label but shows the later text; it uses the
     * title's style, so all three dialog texts match.
     */
    internal val `lambda$-167243664`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.update_later),
            style = settingsP1TextStyle,
        )
    }
}
