/*
 * Shows a full-screen disclosure before Android's VPN permission is requested. A centered,
 * scrollable column holds the title, the body and two full-width pill buttons, and
 * limitWidthOnWideScreen caps it at 560 dp. Accept writes the consent to the container's
 * vpnConsentStore, then calls onAccepted from a coroutine on the main thread. Back calls onCancel
 * directly and stores nothing. A remembered saving flag turns any later Accept tap into a no-op
 * for as long as this composable stays in composition.
 */
package com.cyrelix.vpn.ui.vpn

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen
import com.cyrelix.vpn.ui.theme.CyreLixButtonTokens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * These hold the same values as the theme's background, accent and muted colors, kept here as
 * local constants instead of being read from MaterialTheme.
 */
private val ScreenBackground = Color(0xFF09090B)
private val AccentColor = Color(0xFFC8FA43)
private val MutedColor = Color(0xFF646464)

/**
 * Prominent disclosure shown before Android's VPN permission: title, body, Accept (stores the
 * consent, then [onAccepted]) and Back ([onCancel]).
 */
@Composable
fun VpnDisclosureScreen(
    container: AppContainer,
    adaptiveInfo: CyreLixAdaptiveInfo,
    onAccepted: () -> Unit,
    onCancel: () -> Unit,
) {
    // The scope is tied to this composable. Leaving the screen therefore cancels a pending consent
    // write, along with the onAccepted call queued after it.
    val coroutineScope = rememberCoroutineScope()
    // Keeps a double tap from storing twice and navigating twice.
    var saving by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .systemBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        // Padding comes after verticalScroll, so it is applied inside the scrolling content and
        // scrolls with the text and buttons.
        Column(
            modifier = Modifier
                .limitWidthOnWideScreen(adaptiveInfo, 560.dp)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 24.dp),
        ) {
            Text(
                text = stringResource(R.string.vpn_disclosure_title),
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.vpn_disclosure_body),
                style = MaterialTheme.typography.bodyLarge,
                color = MutedColor,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Button(
                onClick = {
                    if (saving) return@Button
                    saving = true
                    // Navigation must run on the main thread, wherever the store's write resumes.
                    coroutineScope.launch(Dispatchers.Main) {
                        // setAccepted is awaited before onAccepted runs, so the consent is stored
                        // by the time the next screen is shown. If setAccepted throws, onAccepted
                        // is never reached.
                        container.vpnConsentStore.setAccepted(true)
                        onAccepted()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CyreLixButtonTokens.heightDefault),
                shape = CyreLixButtonTokens.pillShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AccentColor,
                    contentColor = ScreenBackground,
                ),
            ) {
                Text(stringResource(R.string.vpn_disclosure_accept))
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Back has no saving guard, so it still works while the consent write is in progress.
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CyreLixButtonTokens.heightDefault),
                shape = CyreLixButtonTokens.pillShape,
                border = BorderStroke(1.5.dp, Color.White.copy(alpha = 0.85f)),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
            ) {
                Text(stringResource(R.string.back))
            }
        }
    }
}
