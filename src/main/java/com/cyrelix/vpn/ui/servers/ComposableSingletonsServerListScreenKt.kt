@file:Suppress("ObjectPropertyName", "MatchingDeclarationName", "ktlint")

package com.cyrelix.vpn.ui.servers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyrelix.vpn.R

/** Shared composable lambdas of the server list screen. */
object `ComposableSingletons$ServerListScreenKt` {
    // Content of the back button.
    internal val `lambda$-1717750265`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.back))
    }
}
