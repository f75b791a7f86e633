package com.cyrelix.vpn.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.common.performCyreLixTick

// --- Private helpers ---

private val settingsSurfaceColor = Color(0xFF16171B)

/**
 * Must be assigned before any composable here reads it; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
internal lateinit var settingsP1TextStyle: TextStyle

/**
 * f scales corner radius and padding together, so f = 0.5 gives a 14.dp corner with 8.dp by 6.dp
 * padding.
 */
@Composable
private fun SettingsRoundedCard(
    modifier: Modifier = Modifier,
    f: Float = 1f,
    content: @Composable ColumnScope.() -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp * f),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp * f, vertical = 12.dp * f)) {
            content()
        }
    }
}

@Composable
private fun AccountSummaryRow(status: String, onClick: () -> Unit, f: Float = 1f) {
    val haptic = LocalHapticFeedback.current
    // The haptic tick fires before onClick, so feedback is given even if the callback navigates
    // away.
    Surface(
        onClick = {
            performCyreLixTick(haptic)
            onClick()
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp * f),
        color = settingsSurfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp * f, vertical = 14.dp * f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp * f),
        ) {
            // Decorative; the account text beside it labels the row for accessibility.
            Image(
                painter = painterResource(id = R.drawable.ic_user_login),
                contentDescription = null,
                modifier = Modifier.size(18.dp * f),
            )
            // Weight 1f takes the leftover width, pushing the pill to the row's end.
            Text(
                text = stringResource(R.string.account),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = settingsP1TextStyle.scaled(f),
            )
            PremiumPill(status, f)
        }
    }
}
