/*
 * Renders the server-picker tab: a search field, three section tabs and a list of server rows. The
 * caller passes in the servers, loading and error state, the selected id, favorite ids and recent
 * ids. The composable keeps only the query text and the chosen section itself. `visibleServers`
 * filters the servers by the query and then sorts or narrows them for the active section. Each row
 * can be swiped sideways to add or remove a favorite through `container.favoriteServersStore`.
 * Every size is multiplied by one `scale` factor, so the layout grows evenly on large wide
 * screens.
 */
package com.cyrelix.vpn.ui.main

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.di.AppContainer
import com.cyrelix.vpn.domain.model.VpnServer
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen
import com.cyrelix.vpn.ui.common.AssetSvgImage
import com.cyrelix.vpn.ui.common.CountryFlag
import com.cyrelix.vpn.ui.common.CyreLixLoadingIndicator
import com.cyrelix.vpn.ui.common.performCyreLixTick
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Accent used for the search cursor, the add-favorite badge background and the saved-marker tint
 * on rows.
 */
private val AccentColor = Color(0xFFC8FA43)
private val MutedColor = Color(0xFF646464)
/**
 * Background of the selected tab, the selected row and the remove-favorite badge.
 */
private val RowHighlightColor = Color(0xFF16171B)
private val SearchBorderColor = Color(0xFF646464)

private val searchFieldHeight = 80.dp
private val searchCapsuleShape = RoundedCornerShape(percent = 50)

/**
 * Badge dimensions and swipe distances are in dp and are multiplied by `scale` at each use. The
 * badge width also caps how wide the revealed badge can grow.
 */
private val favoriteActionBadgeWidth = 117.dp
private val favoriteActionBadgeHeight = 64.dp
/**
 * A drag released at least this far triggers the favorite action. The row itself can travel up to
 * `favoriteSwipeMaxOffset`, so with scale 1 the badge stops growing at 117dp while the row keeps
 * moving to 132dp.
 */
private val favoriteSwipeThreshold = 76.dp
private val favoriteSwipeMaxOffset = 132.dp
private val favoritePingGap = 20.dp

private val serverRowSpacing = 12.dp

/**
 * Chooses which ordering or subset `visibleServers` produces. The value is held in local state, so
 * it resets to `Fastest` whenever this composable leaves the composition.
 */
private enum class ServerListSection {
    Fastest,
    Recent,
    Saved,
}

@Composable
fun ServersTabContent(
    container: AppContainer,
    modifier: Modifier = Modifier,
    adaptiveInfo: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.compact,
    servers: List<VpnServer>,
    isLoading: Boolean,
    errorMessage: String?,
    isMeasuringPing: Boolean,
    selectedServerId: String?,
    favoriteServerIds: Set<String>,
    recentServerIds: List<String>,
    onServerSelected: (VpnServer) -> Unit,
) {
    // The query is stored raw, so leading and trailing spaces stay visible in the field; only the
    // filter below normalizes it.
    var query by remember { mutableStateOf("") }
    var section by remember { mutableStateOf(ServerListSection.Fastest) }
    val coroutineScope = rememberCoroutineScope()
    val hapticFeedback = LocalHapticFeedback.current

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Converting dp to pixels and taking the smaller side makes the scale independent of
    // orientation. For example, a 1600×2560 px screen gives screenMinPx 1600.
    val screenWidthPx = configuration.screenWidthDp * density.density
    val screenHeightPx = configuration.screenHeightDp * density.density
    val screenMinPx = minOf(screenWidthPx, screenHeightPx)
    // Content grows on large wide screens, up to 1.65x.
    val scale = if (adaptiveInfo.isWideLayout && screenMinPx >= 1200f) {
        (screenMinPx / 1200f).coerceIn(1f, 1.65f)
    } else {
        1f
    }
    // With scale 1.333 the width cap is about 1013dp. At scale 1.65 it would be 1254dp, so the
    // 1180dp ceiling applies instead.
    val contentMaxWidth =
        if (adaptiveInfo.isWideLayout) minOf(760.dp * scale, 1180.dp) else 760.dp

    // Recomputed only when one of the listed inputs changes, so selection or ping-state changes
    // alone do not re-filter or re-sort.
    val visibleServers = remember(servers, query, section, favoriteServerIds, recentServerIds) {
        // Trimming and lowercasing turns "  DE " into "de". A query of only spaces therefore keeps
        // every server.
        val normalizedQuery = query.trim().lowercase()
        // A server passes if the query is a substring of its name, location or country code, all
        // compared in lowercase.
        val filtered = servers.filter { server ->
            normalizedQuery.isBlank() ||
                server.name.lowercase().contains(normalizedQuery) ||
                server.location.lowercase().contains(normalizedQuery) ||
                server.countryCode.lowercase().contains(normalizedQuery)
        }

        when (section) {
            // Servers with no ping sort last because null maps to Int.MAX_VALUE. Ties are broken
            // by name. For example, A(40), B(40) and C(null) stay in that order, and C sorts last
            // even if its name comes first.
            ServerListSection.Fastest -> filtered.sortedWith(
                compareBy<VpnServer> { it.pingMilliseconds ?: Int.MAX_VALUE }
                    .thenBy { it.name },
            )

            ServerListSection.Recent -> {
                // Ids are matched case-insensitively. If two filtered servers differ only by case
                // in their id, the later one wins in this map.
                val byId = filtered.associateBy { it.id.lowercase() }
                // The result follows the order of `recentServerIds`, and ids missing from the
                // filtered list are dropped. If nothing matches, the first five filtered servers
                // are shown in their incoming order instead.
                recentServerIds.mapNotNull { id -> byId[id.lowercase()] }
                    .ifEmpty { filtered.take(5) }
            }

            // Keeps only servers whose id matches a favorite id, ignoring case, and preserves the
            // incoming server order.
            ServerListSection.Saved ->
                filtered.filter { server ->
                    favoriteServerIds.any { it.equals(server.id, ignoreCase = true) }
                }
        }
    }

    fun selectSection(candidate: ServerListSection) {
        // Tapping the tab that is already active returns early, so it produces no haptic tick and
        // no state write.
        if (section == candidate) return
        performCyreLixTick(hapticFeedback)
        section = candidate
    }

    // Gives haptic feedback before handing the server to the caller. Which server is shown as
    // selected comes only from `selectedServerId`.
    fun selectServer(server: VpnServer) {
        performCyreLixTick(hapticFeedback)
        onServerSelected(server)
    }

    // The store write runs in a coroutine tied to this composition. The row's favorite state
    // changes only when the caller later passes an updated `favoriteServerIds`; nothing here
    // updates it locally.
    fun addToFavorites(server: VpnServer) {
        performCyreLixTick(hapticFeedback)
        coroutineScope.launch { container.favoriteServersStore.addFavorite(server.id) }
    }

    fun removeFromFavorites(server: VpnServer) {
        performCyreLixTick(hapticFeedback)
        coroutineScope.launch { container.favoriteServersStore.removeFavorite(server.id) }
    }

    // The outer box fills the tab and centers the content column horizontally once its width is
    // limited on wide screens.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopCenter,
    ) {
    // `contentMaxWidth` goes to `limitWidthOnWideScreen` before `fillMaxSize`, and the horizontal
    // padding is applied inside that limit.
    Column(
        modifier = Modifier
            .limitWidthOnWideScreen(adaptiveInfo, contentMaxWidth)
            .fillMaxSize()
            .padding(horizontal = 21.dp * scale),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp * scale))

        ServerSearchField(
            value = query,
            onValueChange = { query = it },
            scale = scale,
        )

        Spacer(modifier = Modifier.height(16.dp * scale))

        ServerSectionTabs(
            selected = section,
            onSelect = ::selectSection,
            scale = scale,
        )

        Spacer(modifier = Modifier.height(12.dp * scale))

        // The branches are checked in order. The spinner appears only while loading with no
        // servers yet. An error message wins over the list even when servers exist. The
        // empty-state text covers both an empty server list and a query or section that matches
        // nothing.
        when {
            // Loading with servers already present falls through to the list, so a refresh keeps
            // the current rows on screen.
            isLoading && servers.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    CyreLixLoadingIndicator(
                        width = 180.dp * scale,
                        height = 54.dp * scale,
                    )
                }
            }

            errorMessage != null -> {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontSize = 16.sp * scale,
                        lineHeight = 24.sp * scale,
                    ),
                    modifier = Modifier.padding(vertical = 24.dp * scale),
                )
            }

            visibleServers.isEmpty() -> {
                Text(
                    text = stringResource(R.string.server_list_subtitle),
                    color = MutedColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 15.sp * scale,
                        lineHeight = 22.sp * scale,
                    ),
                    modifier = Modifier.padding(vertical = 24.dp * scale),
                )
            }

            else -> {
                // `weight(1f)` lets the list take the remaining height below the tabs and scroll
                // within it.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(serverRowSpacing * scale),
                    contentPadding = PaddingValues(bottom = 16.dp * scale),
                ) {
                    // Keying items by server id keeps each row's remembered swipe state with its
                    // server when sorting or filtering reorders the list.
                    items(
                        visibleServers,
                        key = { it.id },
                    ) { server ->
                        SwipeableServerRow(
                            server = server,
                            isSelected = server.id == selectedServerId,
                            isPinging = isMeasuringPing,
                            isFavorite = server.id in favoriteServerIds,
                            onClick = { selectServer(server) },
                            onAddFavorite = { addToFavorites(server) },
                            onRemoveFavorite = { removeFromFavorites(server) },
                            scale = scale,
                        )
                    }
                }
            }
        }
    }
    }
}

@Composable
private fun ServerSearchField(
    value: String,
    onValueChange: (String) -> Unit,
    scale: Float = 1f,
) {
    // The same capsule shape is used for clipping and for the 1dp border. The padding comes after
    // the border, so the icon and text sit inset from the outline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(searchFieldHeight * scale)
            .clip(searchCapsuleShape)
            .border(1.dp, SearchBorderColor, searchCapsuleShape)
            .padding(horizontal = 20.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        AssetSvgImage(
            assetPath = "Search.svg",
            contentDescription = null,
            modifier = Modifier.size(24.dp * scale),
        )
        Spacer(modifier = Modifier.width(12.dp * scale))
        // The field takes the remaining row width. `singleLine` keeps the capsule at a fixed
        // height.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            singleLine = true,
            cursorBrush = SolidColor(AccentColor),
            textStyle = MaterialTheme.typography.bodyLarge.copy(
                color = Color.White,
                fontSize = 16.sp * scale,
                lineHeight = 24.sp * scale,
            ),
            decorationBox = { innerTextField ->
                // Placeholder shown while the query is empty
                if (value.isBlank()) {
                    Text(
                        text = stringResource(R.string.search_connections),
                        color = MutedColor,
                        style = MaterialTheme.typography.bodyLarge.copy(
                            fontSize = 16.sp * scale,
                            lineHeight = 24.sp * scale,
                        ),
                    )
                }
                innerTextField()
            },
        )
    }
}

@Composable
private fun ServerSectionTabs(
    selected: ServerListSection,
    onSelect: (ServerListSection) -> Unit,
    scale: Float = 1f,
) {
    // Equal weights split the width into three same-sized tabs with 8dp (scaled) gaps.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp * scale),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Each tab only reports its own section; `selectSection` decides whether anything changes.
        ServerSectionTab(
            label = stringResource(R.string.servers_tab_fastest),
            selected = selected == ServerListSection.Fastest,
            onClick = { onSelect(ServerListSection.Fastest) },
            modifier = Modifier.weight(1f),
            scale = scale,
        )
        ServerSectionTab(
            label = stringResource(R.string.servers_tab_recent),
            selected = selected == ServerListSection.Recent,
            onClick = { onSelect(ServerListSection.Recent) },
            modifier = Modifier.weight(1f),
            scale = scale,
        )
        ServerSectionTab(
            label = stringResource(R.string.servers_tab_saved),
            selected = selected == ServerListSection.Saved,
            onClick = { onSelect(ServerListSection.Saved) },
            modifier = Modifier.weight(1f),
            scale = scale,
        )
    }
}

@Composable
private fun ServerSectionTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
) {
    // Clipping before background and `clickable` rounds both the highlight and the touch ripple to
    // the 40dp corners.
    val shape = RoundedCornerShape(40.dp)
    Box(
        modifier = modifier
            .height(44.dp * scale)
            .clip(shape)
            .background(if (selected) RowHighlightColor else Color.Transparent)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // A single line with ellipsis keeps long translated labels from growing the tab height.
        Text(
            text = label,
            color = if (selected) Color.White else MutedColor,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 15.sp * scale,
                lineHeight = 20.sp * scale,
            ),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun SwipeableServerRow(
    server: VpnServer,
    isSelected: Boolean,
    isPinging: Boolean,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onAddFavorite: () -> Unit,
    onRemoveFavorite: () -> Unit,
    scale: Float = 1f,
) {
    val density = LocalDensity.current
    // Pixel limits are worked out from the scaled dp constants, because drag deltas arrive in
    // pixels.
    val thresholdPx = with(density) { (favoriteSwipeThreshold * scale).toPx() }
    val maxOffsetPx = with(density) { (favoriteSwipeMaxOffset * scale).toPx() }
    
    // Both states are keyed by id and favorite flag. When a row flips between favorite and not, it
    // starts again from an unswiped offset.
    val drag = remember(server.id, isFavorite) { mutableFloatStateOf(0f) }
    val isSwiping = remember(server.id, isFavorite) { mutableStateOf(false) }
    
    // `drag` jumps with the finger, while the row follows over 120ms. Resetting `drag` to 0 on
    // release therefore animates the row back instead of snapping.
    val animatedOffset by animateFloatAsState(
        targetValue = drag.floatValue,
        animationSpec = tween(durationMillis = 120),
        label = "favoriteCardSwipe",
    )
    
    // The badge width tracks the absolute animated offset in dp, capped at the scaled badge width.
    // For example, 90dp of travel gives a 90dp badge, and 125dp gives 117dp.
    val swipeAmount = with(density) { abs(animatedOffset).toDp() }.coerceAtMost(favoriteActionBadgeWidth * scale)
    
    // The badge stays visible while the finger is down and while the row is still animating back,
    // until it is within half a pixel of rest.
    val showActionBadge = isSwiping.value || abs(animatedOffset) > 0.5f
    
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The badge is drawn before the row in the same Box, so it sits beneath the row. Favorites
        // reveal it on the right because they slide left; other rows reveal it on the left.
        if (showActionBadge && swipeAmount > 0.dp) {
            FavoriteActionBadge(
                isFavorite = isFavorite,
                modifier = Modifier
                    .align(if (isFavorite) Alignment.CenterEnd else Alignment.CenterStart),
                width = swipeAmount,
                scale = scale,
            )
        }
        
        ServerListRow(
            server = server,
            selected = isSelected,
            measuringPing = isPinging,
            isFavorite = isFavorite,
            onClick = onClick,
            modifier = Modifier
                .graphicsLayer { translationX = animatedOffset }
                .pointerInput(server.id, isFavorite) {
                    // Favorites swipe left to remove, others swipe right to add
                    detectHorizontalDragGestures(
                        onDragStart = { isSwiping.value = true },
                        onDragEnd = {
                            val shouldTriggerAction = abs(drag.floatValue) >= thresholdPx
                            if (shouldTriggerAction) {
                                // Only one action fires per drag, and which one depends on the
                                // favorite flag when the gesture started.
                                if (isFavorite) onRemoveFavorite() else onAddFavorite()
                            }
                            isSwiping.value = false
                            drag.floatValue = 0f
                        },
                        onDragCancel = {
                            isSwiping.value = false
                            drag.floatValue = 0f
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            val nextOffset = drag.floatValue + dragAmount
                            drag.floatValue = if (isFavorite) {
                                // Favorites may only move left, up to the maximum. Dragging back
                                // past the start clamps to 0. For example, -50 followed by +80
                                // gives 0, not +30.
                                nextOffset.coerceIn(-maxOffsetPx, 0f)
                            } else {
                                // Non-favorites may only move right, with the same clamp at the
                                // maximum.
                                nextOffset.coerceIn(0f, maxOffsetPx)
                            }
                        },
                    )
                },
            scale = scale,
        )
    }
}

@Composable
private fun FavoriteActionBadge(
    isFavorite: Boolean,
    modifier: Modifier = Modifier,
    width: Dp,
    scale: Float = 1f,
) {
    // The fixed 32dp corner radius is not scaled, unlike the badge height.
    Box(
        modifier = modifier
            .width(width)
            .height(favoriteActionBadgeHeight * scale)
            .clip(RoundedCornerShape(32.dp))
            .background(if (isFavorite) RowHighlightColor else AccentColor),
        contentAlignment = Alignment.Center,
    ) {
        // The icon, tint and spoken description all switch on the favorite flag, so the badge
        // names the action a release will perform.
        AssetSvgImage(
            assetPath = if (isFavorite) "Trash can.svg" else "Base.svg",
            contentDescription = stringResource(
                if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites,
            ),
            modifier = Modifier.size(24.dp * scale),
            colorFilter = if (isFavorite) ColorFilter.tint(Color.White) else ColorFilter.tint(Color.Black),
        )
    }
}

@Composable
private fun ServerListRow(
    server: VpnServer,
    selected: Boolean,
    measuringPing: Boolean,
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
) {
    // A blank name falls back to the location. For example, name "" with location "Berlin" gives
    // the main label "Berlin".
    val mainLabel = server.name.ifBlank { server.location }
    // The location becomes the secondary line only when it is non-blank and differs from the main
    // label ignoring case, so the fallback case above shows no duplicate line.
    val secondaryLabel =
        server.location.takeIf { it.isNotBlank() && !it.equals(mainLabel, ignoreCase = true) }
            .orEmpty()
    // A measured ping wins over the measuring flag. A server with a previous value keeps showing
    // it while a new measurement runs.
    val pingLabel = when {
        server.pingMilliseconds != null ->
            stringResource(R.string.ping_ms, server.pingMilliseconds)
        measuringPing ->
            stringResource(R.string.ping_measuring)
        else ->
            stringResource(R.string.ping_unavailable)
    }

    // The row is clipped before its highlight and click ripple, giving the selected row the same
    // rounded shape as the tabs.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(40.dp))
            .background(if (selected) RowHighlightColor else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp * scale, vertical = 14.dp * scale),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Relay servers show two flags; others show one flag at the same size.
        if (server.hasRelayChain) {
            RelayChainFlags(
                exitCountryCode = server.countryCode,
                entryCountryCode = server.relayViaCountryCode.orEmpty(),
                modifier = Modifier.padding(end = 12.dp * scale),
                scale = scale,
            )
        } else {
            CountryFlag(
                countryCode = server.countryCode,
                modifier = Modifier.padding(end = 12.dp * scale),
                width = 32.dp * scale,
                height = 22.dp * scale,
                cornerRadius = 4.dp * scale,
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = mainLabel,
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontSize = 16.sp * scale,
                    lineHeight = 24.sp * scale,
                ),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Relay servers prefer `chainDisplay` and fall back to the location label. Other
            // servers show only the secondary label, and a blank result hides the second line
            // entirely.
            val subtitle = when {
                server.hasRelayChain ->
                    server.chainDisplay ?: secondaryLabel
                secondaryLabel.isNotBlank() ->
                    secondaryLabel
                else -> ""
            }

            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    color = MutedColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontSize = 15.sp * scale,
                        lineHeight = 22.sp * scale,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // Favorites get a tinted saved marker plus a fixed gap before the ping text. Other rows
        // put the ping directly after the text column.
        if (isFavorite) {
            AssetSvgImage(
                assetPath = "Base.svg",
                contentDescription = stringResource(R.string.servers_tab_saved),
                modifier = Modifier.size(24.dp * scale),
                colorFilter = ColorFilter.tint(AccentColor),
            )
            Spacer(modifier = Modifier.width(favoritePingGap * scale))
        }

        // The ping text has no weight, so it keeps its natural width and the name column shrinks
        // instead.
        Text(
            text = pingLabel,
            color = MutedColor,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 15.sp * scale,
                lineHeight = 22.sp * scale,
            ),
            textAlign = TextAlign.End,
        )
    }
}

@Composable
private fun RelayChainFlags(
    exitCountryCode: String,
    entryCountryCode: String,
    modifier: Modifier = Modifier,
    scale: Float = 1f,
) {
    // Lays out the country given as `exitCountryCode`, an arrow, then the country given as
    // `entryCountryCode`, spaced 2dp (scaled) apart and vertically centered.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp * scale),
    ) {
        // The flag sizes match the single-flag case in `ServerListRow`, so relay rows line up with
        // plain rows.
        CountryFlag(countryCode = exitCountryCode, width = 32.dp * scale, height = 22.dp * scale, cornerRadius = 4.dp * scale)
        Text(
            text = "→",
            color = MutedColor,
            style = MaterialTheme.typography.bodySmall.copy(
                fontSize = 13f.sp * scale,
                lineHeight = 18f.sp * scale,
            ),
        )
        CountryFlag(countryCode = entryCountryCode, width = 32.dp * scale, height = 22.dp * scale, cornerRadius = 4.dp * scale)
    }
}
