package com.cyrelix.vpn.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.infrastructure.updates.UpdateCheckOutcome
import kotlinx.coroutines.launch

private fun readText4(state: MutableState<String>): String = state.value

private fun readText7(state: MutableState<String>): String = state.value

private fun readText10(state: MutableState<String>): String = state.value

private fun readText13(state: MutableState<String>): String = state.value

private fun readText16(state: MutableState<String>): String = state.value

private fun readFlag19(state: MutableState<Boolean>): Boolean = state.value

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

private fun checkForUpdatesClick(
    scope: kotlinx.coroutines.CoroutineScope,
    state: MutableState<Boolean>,
    container: AppContainer,
    context: Context,
    state2: MutableState<UpdateCheckOutcome.UpdateAvailable?>
) {
    // Ignore the tap while a check is already running.
    if (readFlag25(state)) return
    // The guard only reads the busy flag; nothing here sets it before launching.
    scope.launch {
        checkForUpdatesBody(container, context, state, state2)
    }
}

private fun runDpiDiagnosticClick(
    scope: kotlinx.coroutines.CoroutineScope,
    state: MutableState<Boolean>,
    context: Context,
    container: AppContainer,
    state2: MutableState<Boolean>,
    state3: MutableState<String>
) {
    // Ignore the tap while a diagnostic is already running.
    if (readFlag31(state)) return
    scope.launch {
        runDpiDiagnosticBody(context, container, state, state2, state3)
    }
}

private fun openUpdateDownload(
    state: MutableState<UpdateCheckOutcome.UpdateAvailable?>,
    context: Context,
    available: UpdateCheckOutcome.UpdateAvailable
) {
    // The pending offer is cleared first, so it is dismissed even when no app can open the link.
    writeUpdate29(state, null)
    // startActivity throws when nothing handles the URL; that failure is shown as a toast instead
    // of crashing.
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a context that is not an
        // Activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(available.downloadUrl))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }.onFailure {
        Toast.makeText(context, context.getString(R.string.store_open_error), Toast.LENGTH_LONG).show()
    }
}

private fun onLanguageSelected(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    context: Context,
    languageTag: String
) {
    scope.launch {
        languageSelectedBody(container, languageTag, context)
    }
}

private fun setFlag4(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    z: Boolean
) {
    // The write runs in a coroutine, so this returns before the setting is saved.
    scope.launch {
        setting4Body(container, z)
    }
}

private fun setFlag5(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    z: Boolean
) {
    scope.launch {
        setting5Body(container, z)
    }
}

private fun setFlag6(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    z: Boolean
) {
    scope.launch {
        setting6Body(container, z)
    }
}

private fun onFunctionClick(
    scope: kotlinx.coroutines.CoroutineScope,
    container: AppContainer,
    function: () -> Unit,
    state: State<Boolean>
) {
    // The callback and state are handed to the coroutine, so they are read when it runs, not at
    // tap time.
    scope.launch {
        setting8Body(container, function, state)
    }
}

/**
 * Only the numeric values are scaled and rebuilt as sp, e.g. 14 and 20 at scale 1.5 give 21sp and
 * 30sp.
 */
private fun scaled(style: TextStyle, scale: Float): TextStyle = style.copy(
    fontSize = (style.fontSize.value * scale).sp,
    lineHeight = (style.lineHeight.value * scale).sp
)
