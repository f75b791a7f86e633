/*
 * Draws the main-screen tab switcher in two layouts: a horizontal bar of four equal-width items
 * and a vertical rail of four circular items whose sizes follow a scale factor. Both are
 * stateless: the caller passes the selected MainTab and receives taps through onTabSelected. That
 * callback runs on every tap, even on the tab already selected, while the haptic tick fires only
 * when the tab actually changes. Each item marks selection by painting NavActiveBackground behind
 * it.
 */
package com.cyrelix.vpn.ui.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.common.performCyreLixTick

@Composable
fun CyreLixBottomNav(
    selectedTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and captured by all four click lambdas below.
    val haptic = LocalHapticFeedback.current
    // Modifier order matters here: the system navigation bar inset is applied outside the 21/12 dp
    // padding, and height then fixes the inner content at 80dp, so the total height is 80 + 24 dp
    // plus the inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 21.dp, vertical = 12.dp)
            .height(NavBarHeight),
        horizontalArrangement = Arrangement.spacedBy(NavItemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each of the four items takes weight 1f, so they share the width left after the three
        // 10dp gaps. For example, 360dp minus 42dp of horizontal padding leaves 318dp; minus 30dp
        // of gaps leaves 288dp, or 72dp per item.
        CyreLixNavItem(
            iconRes = R.drawable.ic_nav_home,
            selected = selectedTab == MainTab.Home,
            onClick = {
                if (selectedTab != MainTab.Home) haptic.performCyreLixTick()
                onTabSelected(MainTab.Home)
            },
            modifier = Modifier.weight(1f),
        )
        CyreLixNavItem(
            iconRes = R.drawable.ic_nav_basketball,
            selected = selectedTab == MainTab.Servers,
            onClick = {
                if (selectedTab != MainTab.Servers) haptic.performCyreLixTick()
                onTabSelected(MainTab.Servers)
            },
            modifier = Modifier.weight(1f),
        )
        CyreLixNavItem(
            iconRes = R.drawable.ic_nav_support,
            selected = selectedTab == MainTab.Support,
            onClick = {
                if (selectedTab != MainTab.Support) haptic.performCyreLixTick()
                onTabSelected(MainTab.Support)
            },
            modifier = Modifier.weight(1f),
        )
        CyreLixNavItem(
            iconRes = R.drawable.ic_nav_settings,
            selected = selectedTab == MainTab.Settings,
            onClick = {
                if (selectedTab != MainTab.Settings) haptic.performCyreLixTick()
                onTabSelected(MainTab.Settings)
            },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * Vertical counterpart of CyreLixBottomNav, with the same four tabs, selection rule and haptic
 * behaviour. The scale value multiplies the rail width, the item spacing, the circle size and the
 * icon size.
 */
@Composable
fun CyreLixNavigationRail(
    selectedTab: MainTab,
    onTabSelected: (MainTab) -> Unit,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
) {
    val haptic = LocalHapticFeedback.current
    // The rail is 88dp times scale wide (for example, 110dp at scale 1.25) and fills the full
    // height; the Column of items is centred both ways inside it.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .width(88.dp * scale),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(14.dp * scale),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Unlike the bar items, rail items get a text label, which is used only as the icon's
            // contentDescription and is never drawn.
            CyreLixRailItem(
                iconRes = R.drawable.ic_nav_home,
                selected = selectedTab == MainTab.Home,
                label = stringResource(R.string.app_name),
                scale = scale,
                onClick = {
                    if (selectedTab != MainTab.Home) haptic.performCyreLixTick()
                    onTabSelected(MainTab.Home)
                },
            )
            CyreLixRailItem(
                iconRes = R.drawable.ic_nav_basketball,
                selected = selectedTab == MainTab.Servers,
                label = stringResource(R.string.server_list_title),
                scale = scale,
                onClick = {
                    if (selectedTab != MainTab.Servers) haptic.performCyreLixTick()
                    onTabSelected(MainTab.Servers)
                },
            )
            CyreLixRailItem(
                iconRes = R.drawable.ic_nav_support,
                selected = selectedTab == MainTab.Support,
                label = stringResource(R.string.support),
                scale = scale,
                onClick = {
                    if (selectedTab != MainTab.Support) haptic.performCyreLixTick()
                    onTabSelected(MainTab.Support)
                },
            )
            CyreLixRailItem(
                iconRes = R.drawable.ic_nav_settings,
                selected = selectedTab == MainTab.Settings,
                label = stringResource(R.string.settings),
                scale = scale,
                onClick = {
                    if (selectedTab != MainTab.Settings) haptic.performCyreLixTick()
                    onTabSelected(MainTab.Settings)
                },
            )
        }
    }
}

@Composable
private fun CyreLixRailItem(
    @DrawableRes iconRes: Int,
    selected: Boolean,
    label: String,
    scale: Float = 1f,
    onClick: () -> Unit,
) {
    // Clipping before background and clickable keeps both the highlight and the touch feedback
    // inside the circle.
    Box(
        modifier = Modifier
            .size(54.dp * scale)
            .clip(CircleShape)
            .background(
                if (selected) NavActiveBackground else Color.Transparent,
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Unselected rail icons take the theme's onSurfaceVariant colour, whereas bar icons are
        // always white.
        val tint = if (selected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
        Icon(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.size(31.dp * scale),
            tint = tint,
        )
    }
}

@Composable
private fun CyreLixNavItem(
    @DrawableRes iconRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxHeight stretches the item to the row's 80dp, so the 40dp corner radius gives
    // pill-shaped ends.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(NavCornerRadius))
            .background(
                if (selected) NavActiveBackground else Color.Transparent,
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is always tinted white, so in the bar, selection is visible only through the
        // background behind it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}

/**
 * Highlight colour shared by bar and rail items.
 */
private val NavActiveBackground = Color(0xFF16171B)

private val NavBarHeight = 80.dp

private val NavItemSpacing = 10.dp

/**
 * Half of NavBarHeight, which makes the selected item's ends fully round.
 */
private val NavCornerRadius = 40.dp
