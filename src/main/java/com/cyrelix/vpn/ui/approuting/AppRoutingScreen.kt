/*
 * Renders the per-app routing screen from the view model's state. Chip taps, keystrokes, dialog
 * buttons and row taps go to the view model, and the screen redraws from the state it publishes.
 * AppRoutingScreen builds the top bar, search, chips, stats and body. AppRoutingList splits the
 * rows into a Popular section and an all-installed section when nothing is filtered.
 * AppRoutingItem draws each row from AppIcon, RoutingBadge, NotInstalledNote and RoutingToggle.
 */
package com.cyrelix.vpn.ui.approuting

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.cyrelix.vpn.R
import com.cyrelix.vpn.domain.model.AppCategory
import com.cyrelix.vpn.domain.model.AppRouting
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen
import java.util.Locale

/**
 * Per-app routing: which apps go through the tunnel and which bypass it. The top bar holds back,
 * the title and a Reset button whose dialog offers Apply recommended and Reset all. Below it come
 * the search field, the category chips, the stats line and one of three bodies: a progress
 * indicator while loading, the no-apps text for an empty list, or the app list.
 */
@Composable
fun AppRoutingScreen(
    viewModel: AppRoutingViewModel,
    adaptiveInfo: CyreLixAdaptiveInfo,
    onBack: () -> Unit,
) {
    // The state is read through .value at each use, so any new state recomposes this function. The
    // State object itself is also handed to the category chip handlers.
    val uiState = viewModel.uiState.collectAsState()
    // Plain remember, so an open dialog does not survive a configuration change such as rotation.
    var showResetDialog by remember { mutableStateOf(false) }

    // Both dialog buttons close the dialog straight after launching their store write.
    if (showResetDialog) {
        // The confirm slot applies the recommendations and the dismiss slot resets all. Tapping
        // outside or pressing back only closes the dialog, with no store write.
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.applyRecommendations()
                        showResetDialog = false
                    },
                    content = ComposableSingletonsAppRoutingScreenKt.applyRecommendedButton,
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        viewModel.clearAll()
                        showResetDialog = false
                    },
                    content = ComposableSingletonsAppRoutingScreenKt.resetAllButton,
                )
            },
            title = ComposableSingletonsAppRoutingScreenKt.resetTitle,
            text = ComposableSingletonsAppRoutingScreenKt.resetBody,
        )
    }

    // Fills the screen with the background colour, even where the width-limited column leaves
    // space at the sides.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // On wide screens the column is capped at 840 dp, and the TopCenter alignment centres it.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .limitWidthOnWideScreen(adaptiveInfo, maxWidth = 840.dp)
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .navigationBarsPadding(),
        ) {
            // Top bar: back, title and Reset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back is handled entirely by the caller's onBack.
                IconButton(onClick = onBack, content = ComposableSingletonsAppRoutingScreenKt.backIcon)
                // The weight pushes the Reset button to the end of the row.
                Text(
                    text = stringResource(R.string.app_routing),
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
                // This only opens the dialog; nothing changes until a dialog button is pressed.
                TextButton(
                    onClick = { showResetDialog = true },
                    content = ComposableSingletonsAppRoutingScreenKt.resetButtonLabel,
                )
            }

            // A controlled field: the text shown is the query in the view model's state, so each
            // keystroke goes through setQuery and comes back before it appears.
            SearchField(
                query = uiState.value.query,
                onQueryChange = viewModel::setQuery,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )

            // Horizontally scrolling chips, with All first and then one chip per category.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item {
                    // "All" is selected while no category is; it clears the filter.
                    RoutingFilterChip(
                        label = stringResource(R.string.app_routing_all),
                        selected = uiState.value.selectedCategory == null,
                        onClick = { viewModel.setCategory(null) },
                    )
                }
                // Categories appear in enum declaration order. Keying by name keeps each chip's
                // item state attached to its category.
                items(AppCategory.values().toList(), key = { it.name }) { category ->
                    val onClick = remember(viewModel, category) {
                        // remember keyed on the view model and the category returns the same
                        // handler object across recompositions, until either of them changes.
                        CategoryChipToggle(viewModel, category, uiState)
                    }
                    // Selecting a category deselects All, since All is selected only while no
                    // category is.
                    RoutingFilterChip(
                        label = stringResource(categoryLabelRes(category)),
                        selected = uiState.value.selectedCategory == category,
                        onClick = onClick,
                    )
                }
            }

            // Stats and the progress body read the same flag, so they never show together. The
            // counts cover the rows shown, tunnel first and bypass second.
            if (!uiState.value.isLoading) {
                // For example, three tunnelled rows and two bypassed rows give the stats string
                // the arguments 3 and 2.
                val rows = uiState.value.rows
                Text(
                    text = stringResource(
                        R.string.app_routing_stats,
                        rows.count { it.currentRouting == AppRouting.PROXY },
                        rows.count { it.currentRouting == AppRouting.BYPASS },
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Separates the header area from the body in every state, including loading.
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))

            // Loading is checked first, so an empty row list during loading shows the spinner
            // rather than the no-apps text.
            when {
                uiState.value.isLoading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                }

                // Reached only when loading has finished and the state holds no rows.
                uiState.value.rows.isEmpty() -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.app_routing_no_apps),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                else -> AppRoutingList(uiState.value, viewModel)
            }
        }
    }
}

/**
 * Lays out the rows of a loaded, non-empty state as one lazy list.
 */
@Composable
private fun AppRoutingList(
    state: AppRoutingUiState,
    viewModel: AppRoutingViewModel,
) {
    // Two passes split the rows by whether a known-app profile exists; each part keeps the order
    // the view model gave.
    val knownRows = state.rows.filter { it.knownApp != null }
    val otherRows = state.rows.filter { it.knownApp == null }
    // A query of only spaces is blank, so it does not count as a filter, and with no category
    // chosen the sections still show.
    val filtering = state.selectedCategory != null || state.query.isNotBlank()

    // Row keys are package names, so each package must appear at most once across everything this
    // list emits.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        // Known apps get their own Popular section only while no category or search filter is
        // active; the second header appears only when some app falls under it.
        if (knownRows.isNotEmpty() && !filtering) {
            // For example, rows A (known), B (not known) and C (known) give the Popular header, A
            // and C, then the all-installed header and B.
            item(content = ComposableSingletonsAppRoutingScreenKt.popularHeader)
            // Keys do not collide between the two sections, because each row lands in either
            // knownRows or otherRows, never both.
            items(knownRows, key = { it.packageName }) { row ->
                val onToggle = remember(viewModel, row) { RowRoutingToggle(viewModel, row) }
                AppRoutingItem(row = row, onToggleRouting = onToggle)
            }
            // If every app is a known app, the second header is left out and the list ends after
            // the Popular section.
            if (otherRows.isNotEmpty()) {
                item(content = ComposableSingletonsAppRoutingScreenKt.allInstalledHeader)
            }
        }
        // With a filter active every matching app is listed once, without headers.
        val visibleRows = if (filtering) state.rows else otherRows
        // Unfiltered, this continues after the Popular section with the remaining rows. Filtered,
        // the example rows are listed as A, B, C in that order, with no headers.
        items(visibleRows, key = { it.packageName }) { row ->
            val onToggle = remember(viewModel, row) { RowRoutingToggleAlt(viewModel, row) }
            AppRoutingItem(row = row, onToggleRouting = onToggle)
        }
    }
}

/**
 * One app: icon, name, note, badges and the routing label with its toggle, then a divider. A row
 * that is not installed is dimmed, cannot be clicked and shows the not-installed note.
 */
@Composable
private fun AppRoutingItem(
    row: AppRoutingRow,
    onToggleRouting: () -> Unit,
) {
    val knownApp = row.knownApp
    // Every routing other than PROXY takes the bypass label, the muted colours and an empty
    // toggle.
    val isProxy = row.currentRouting == AppRouting.PROXY
    // clickable comes before padding, so the whole padded row is the touch target. The alpha at
    // the end dims the content of rows that are not installed, and enabled = false makes them
    // ignore taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = row.isInstalled, onClick = onToggleRouting)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .alpha(if (row.isInstalled) 1f else 0.45f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon, or the letter fallback, in a 40 dp square.
        AppIcon(row)
        Spacer(Modifier.width(12.dp))
        // The weight gives the text column all the width left after the icon and the routing
        // column, so long names are cut with an ellipsis instead of pushing the toggle off.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = row.displayName,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Rows without a known app never get a note; unknown keys show none either.
            val noteRes = knownApp?.routingNoteKey?.let(::routingNoteRes)
            if (noteRes != null) {
                Text(
                    text = stringResource(noteRes),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The badge and the not-installed note share one row below the name; either, both or
            // neither may show.
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge shows while the routing equals the recommended one; it is highlighted
                // only when that routing is the tunnel.
                if (knownApp != null && knownApp.recommendedRouting == row.currentRouting) {
                    // For example, a known app recommended for BYPASS that is bypassed shows a
                    // plain badge, and one recommended for PROXY that is tunnelled shows a
                    // highlighted one.
                    RoutingBadge(
                        label = stringResource(R.string.app_routing_badge_recommended_abbr),
                        highlighted = isProxy,
                    )
                }
                // Rows for apps that are not installed still appear, dimmed, with this note.
                if (!row.isInstalled) {
                    NotInstalledNote(stringResource(R.string.app_routing_not_installed))
                }
            }
        }
        Spacer(Modifier.width(8.dp))
        // Routing column: a small label above the toggle circle.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The same label serves as the visible text and as the toggle's accessibility
            // description.
            val routingLabel = stringResource(
                if (isProxy) R.string.app_routing_toggle_tunnel else R.string.app_routing_toggle_bypass,
            )
            Text(
                text = routingLabel,
                color = if (isProxy) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp,
                style = MaterialTheme.typography.labelSmall,
            )
            // The circle only shows the state; taps are handled by the row's clickable.
            RoutingToggle(
                enabled = isProxy,
                installed = row.isInstalled,
                description = routingLabel,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
    // Drawn after every row, including the last, and indented like the row content.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f),
    )
}

/**
 * A 40 dp rounded square: the app's icon when its drawable converts, otherwise a tinted box with
 * the first letter of the name.
 */
@Composable
private fun AppIcon(row: AppRoutingRow) {
    val icon = row.icon
    // A drawable that cannot be converted leaves no image, so the letter is shown instead.
    val image = remember(icon) {
        // remember(icon) means the conversion runs once per drawable. A null icon and a failed
        // toBitmap both give null.
        icon?.let { runCatching { it.toBitmap().asImageBitmap() }.getOrNull() }
    }
    // Shared by the image and the fallback box, so both get the same size and rounded clip.
    val modifier = Modifier
        .size(40.dp)
        .clip(RoundedCornerShape(10.dp))
    if (image != null) {
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
        )
        // Returns early, so the fallback below is drawn only when there is no image.
        return
    }
    // The fallback is tinted by routing: a faint primary for tunnelled rows, surfaceVariant
    // otherwise.
    val isProxy = row.currentRouting == AppRouting.PROXY
    // An empty display name gives an empty take(1), so the box shows no letter.
    Box(
        modifier = modifier.background(
            if (isProxy) MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
            else MaterialTheme.colorScheme.surfaceVariant,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // Locale.ROOT keeps the letter independent of the device locale.
        Text(
            text = row.displayName.take(1).uppercase(Locale.ROOT),
            color = if (isProxy) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * A filter chip styled for this screen: filled with primary when selected, with a border that
 * turns primary as well.
 */
@Composable
private fun RoutingFilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        shape = routingShape,
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
        ),
        border = BorderStroke(
            1.dp,
            if (selected) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
        ),
    )
}

/**
 * A 22 dp circle showing the routing: filled with a check while tunnelled. The border is primary
 * when tunnelled, the outline when bypassed, and a faded outline when not installed.
 */
@Composable
private fun RoutingToggle(
    enabled: Boolean,
    installed: Boolean,
    description: String?,
    modifier: Modifier = Modifier,
) {
    // With no description the circle gets no accessibility text. The only caller in this file
    // always passes the routing label.
    val semanticsModifier = if (description != null) {
        Modifier.semantics { contentDescription = description }
    } else {
        Modifier
    }
    // The cases are checked in order, so a tunnelled row gets the primary border whether or not it
    // is installed. Only a bypassed row that is not installed gets the faded outline.
    val borderColor = when {
        enabled -> MaterialTheme.colorScheme.primary
        installed -> MaterialTheme.colorScheme.outline
        else -> MaterialTheme.colorScheme.outline.copy(alpha = 0.5f)
    }
    // Surface clips to the circle and draws the 1 dp border. The fill is a faint primary tint
    // while tunnelled and the plain surface otherwise.
    Surface(
        modifier = modifier
            .size(22.dp)
            .then(semanticsModifier),
        shape = CircleShape,
        color = if (enabled) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, borderColor),
    ) {
        // The check appears only while tunnelled; a bypassed row shows an empty circle.
        if (enabled) {
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    Icons.Rounded.Check,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/**
 * A small grey pill holding the not-installed text.
 */
@Composable
private fun NotInstalledNote(text: String) {
    Surface(
        shape = routingShape,
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * The pill for the recommended badge. When highlighted, it uses a primary tint and primary text.
 */
@Composable
private fun RoutingBadge(
    label: String,
    highlighted: Boolean,
) {
    Surface(
        shape = routingShape,
        color = if (highlighted) MaterialTheme.colorScheme.primary.copy(alpha = 0.18f)
        else MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Rounded search row: icon, the field with its hint while empty, and a clear button while the
 * query is not empty.
 */
@Composable
private fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The hint, the search icon and the clear button share one muted colour.
    val hintColor = MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        modifier = modifier
            .clip(routingShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, contentDescription = null, modifier = Modifier.size(18.dp), tint = hintColor)
        Spacer(Modifier.width(8.dp))
        Box(modifier = Modifier.weight(1f)) {
            // The hint is drawn first in the same Box, so the field sits over it. It disappears as
            // soon as the query has any character, spaces included.
            if (query.isEmpty()) {
                Text(
                    text = stringResource(R.string.app_routing_search_hint),
                    color = hintColor,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // singleLine stops Enter from adding a line break. The field has no decoration of its
            // own, so the surrounding Row supplies the background and the shape.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            )
        }
        // The clear button sends an empty query through the same callback as typing, which also
        // brings the hint back.
        if (query.isNotEmpty()) {
            Spacer(Modifier.width(4.dp))
            // Sized to 20 dp so it does not make the search row taller.
            IconButton(onClick = { onQueryChange("") }, modifier = Modifier.size(20.dp)) {
                Icon(Icons.Filled.Close, contentDescription = null, tint = hintColor)
            }
        }
    }
}

/**
 * Section title across the full width.
 */
@Composable
internal fun SectionHeader(title: String) {
    // The two paddings add up to 12 dp above, 8 dp below and 16 dp at each side.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .padding(top = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The string of a category chip; the names follow AppCategory.displayKey. */
internal fun categoryLabelRes(category: AppCategory): Int = when (category) {
    // The when covers the enum with no else, so a new AppCategory value fails to compile until it
    // gets a string here.
    AppCategory.STREAMING -> R.string.category_streaming
    AppCategory.SOCIAL -> R.string.category_social
    AppCategory.MESSAGING -> R.string.category_messaging
    AppCategory.FINANCE -> R.string.category_finance
    AppCategory.AI -> R.string.category_ai
    AppCategory.UTILITY -> R.string.category_utility
}

/** Only these seven note keys have a text; any other key shows no note. */
private fun routingNoteRes(key: String): Int? = when (key) {
    "note_banking_vpn_block" -> R.string.note_banking_vpn_block
    "note_works_without_vpn" -> R.string.note_works_without_vpn
    "note_blocked_regions" -> R.string.note_blocked_regions
    "note_geo_restricted" -> R.string.note_geo_restricted
    "note_blocked_ru" -> R.string.note_blocked_ru
    "note_telegram_builtin" -> R.string.note_telegram_builtin
    "note_ru_service" -> R.string.note_ru_service
    else -> null
}

/**
 * One 12 dp shape is shared by the chips, the search field, the badge and the not-installed note.
 */
private val routingShape = RoundedCornerShape(12.dp)
