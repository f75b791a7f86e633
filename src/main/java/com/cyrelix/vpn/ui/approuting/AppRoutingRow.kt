/*
 * Holds one app's display data and current routing for a list row; icon and knownApp may be null.
 */
package com.cyrelix.vpn.ui.approuting

import android.graphics.drawable.Drawable
import com.cyrelix.vpn.domain.model.AppRouting
import com.cyrelix.vpn.domain.model.KnownApp

data class AppRoutingRow(
    val packageName: String,
    val displayName: String,
    val icon: Drawable?,
    val knownApp: KnownApp?,
    val currentRouting: AppRouting,
    val isInstalled: Boolean = true,
)
