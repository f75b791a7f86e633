/*
 * Settings-screen helpers that turn taps into coroutine launches on a caller-supplied scope, plus
 * two small composables for account rows and placeholder cards. Each action function hands its
 * work to a suspend routine and passes along the MutableState holders that routine reads or
 * writes. The update-check and diagnostic launchers read a busy flag first, so a tap while that
 * flag is true launches nothing. Sizes, spacing and text in the composables are multiplied by one
 * scale factor, so the layout grows or shrinks as a unit.
 */
package com.cyrelix.vpn.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.application.port.VpnConnectionState
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import com.cyrelix.vpn.ui.common.AssetSvgImage
import kotlinx.coroutines.launch

/**
 * Thin accessors that read or write a MutableState's value directly, with no extra logic.
 */
private fun readText4(state: MutableState<String>): String = state.value

private fun readText7(state: MutableState<String>): String = state.value

private fun readText10(state: MutableState<String>): String = state.value

private fun readText13(state: MutableState<String>): String = state.value

private fun readText16(state: MutableState<String>): String = state.value

private fun readFlag19(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writes z as given, whether true or false.
 */
private fun writeFlag20(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun readMode22(state: MutableState<SettingsScreenMode>): SettingsScreenMode = state.value

private fun readFlag25(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag26(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun readUpdate28(state: MutableState<UpdateCheckOutcome.UpdateAvailable?>): UpdateCheckOutcome.UpdateAvailable? = state.value

private fun readFlag31(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag32(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun readText34(state: MutableState<String>): String = state.value

private fun readText37(state: MutableState<String>): String = state.value

/**
 * state is the busy flag and state2 the slot for an available update; both go to the suspend
 * checkForUpdates overload as its third and fourth arguments.
 */
internal fun checkForUpdates(
    scope: kotlinx.coroutines.CoroutineScope,
    state: MutableState<Boolean>,
    container: AppContainer,
    context: Context,
    state2: MutableState<UpdateCheckOutcome.UpdateAvailable?>
) {
    // Ignore the tap while a check is already running.
    if (readFlag25(state)) return
    // This function only reads the flag and never sets it; setting it while the check runs is left
    // to the launched routine.
    scope.launch {
        checkForUpdates(container, context, state, state2)
    }
}

/**
 * state is the busy flag; state2 and state3 are nullable text slots passed through to
 * runDpiDiagnostic.
 */
internal fun runDiagnostics(
    scope: kotlinx.coroutines.CoroutineScope,
    state: MutableState<Boolean>,
    context: Context,
    container: AppContainer,
    state2: MutableState<String?>,
    state3: MutableState<String?>
) {
    // Ignore the tap while a diagnostic is already running.
    if (readFlag31(state)) return
    scope.launch {
        runDpiDiagnostic(context, container, state, state2, state3)
    }
}

internal fun openAvailableUpdate(
    state: MutableState<UpdateCheckOutcome.UpdateAvailable?>,
    context: Context,
    available: UpdateCheckOutcome.UpdateAvailable
) {
    // Clears the pending update first, so the prompt is dismissed even when the link cannot be
    // opened.
    state.value = null
    // Any exception thrown while building the intent or starting the activity, such as no app
    // handling ACTION_VIEW, ends in a long toast instead of propagating.
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(available.downloadUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }.onFailure {
        Toast.makeText(context, context.getString(R.string.store_open_error), Toast.LENGTH_LONG).show()
    }
}

internal fun changeLanguage(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    context: Context,
    languageTag: String
) {
    // Returns at once; the tag is applied later by applyLanguageTag inside the coroutine.
    scope.launch {
        applyLanguageTag(container, languageTag, context)
    }
}

/**
 * Each toggle launches its own coroutine with the new value, so rapid toggles start separate
 * updates whose completion order this code does not fix.
 */
internal fun setAdblockEnabled(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    z: Boolean
) {
    scope.launch {
        updateAdblockLevel(container, z)
    }
}

/**
 * Same shape as the adblock toggle: one launch per change, carrying the boolean as given.
 */
internal fun setStableConnectionEnabled(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    z: Boolean
) {
    scope.launch {
        updateStableConnection(container, z)
    }
}

/**
 * Same shape again, passing z straight to updateSessionRotation.
 */
internal fun setSessionRotationEnabled(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    z: Boolean
) {
    scope.launch {
        updateSessionRotation(container, z)
    }
}

internal fun logout(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    function: () -> Unit,
    state: State<VpnConnectionState>
) {
    // function and the connection-state holder are both passed to performLogout, which can read
    // the current VpnConnectionState.
    scope.launch {
        performLogout(container, function, state)
    }
}

/**
 * Multiplies font size and line height by scale and keeps every other field through copy; 16 sp
 * with 24 sp line height at scale 1.25 becomes 20 sp and 30 sp.
 */
internal fun scaled(style: TextStyle, scale: Float): TextStyle = style.copy(
    fontSize = (style.fontSize.value * scale).sp,
    lineHeight = (style.lineHeight.value * scale).sp
)

/**
 * Fixed dark card background and muted grey for secondary text, shared by both composables below.
 */
private val settingsSurfaceColor = Color(0xFF16171B)
private val settingsMutedColor = Color(0xFF646464)

@Composable
internal fun AccountDetailRow(
    title: String,
    subtitle: String,
    iconRes: Int? = null,
    iconAsset: String? = null,
    scale: Float = 1f,
) {
    // One row: a fixed icon slot, a title that takes the leftover width, and a subtitle at its
    // natural width on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp * scale),
        horizontalArrangement = Arrangement.spacedBy(12.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Resource icon takes precedence over an asset SVG; otherwise keep an empty slot of the same size
        Box(modifier = Modifier.size(18.dp * scale), contentAlignment = Alignment.Center) {
            // Every branch is 18 dp times scale, e.g. 27 dp at 1.5, so titles start at the same x
            // position whether or not a row has an icon.
            when {
                iconRes != null -> Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp * scale),
                )
                iconAsset != null -> AssetSvgImage(
                    assetPath = iconAsset,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp * scale),
                )
                else -> Box(modifier = Modifier.size(18.dp * scale))
            }
        }
        // weight(1f) measures the subtitle first, so a long title is squeezed rather than the
        // subtitle.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = settingsP1TextStyle.scaled(scale),
        )
        Text(
            text = subtitle,
            color = settingsMutedColor,
            style = settingsP3TextStyle.scaled(scale),
        )
    }
}

@Composable
internal fun PlaceholderSettingsCard(
    height: Dp,
    scale: Float = 1f,
) {
    // Only the corner radius and text follow scale; height is used exactly as passed. Both
    // elevations are zero, so the fill color is drawn without tonal tint or shadow.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(28.dp * scale),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.in_development),
                color = settingsMutedColor,
                style = settingsP1TextStyle.scaled(scale),
            )
        }
    }
}
