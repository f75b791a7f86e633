/*
 * Draws the About page: a back button, the app name, the build's version pill, two rows of social
 * network tiles and two text links to websites. Every tile and link opens its page in an external
 * viewer through openLink, which shows a toast when nothing can open it. The content is limited in
 * width on wide screens, padded for the system bars, and scrolls as one column.
 */
package com.cyrelix.vpn.ui.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrelix.vpn.BuildConfig
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen

/** One social network: its icon, the label read by accessibility services, and the page it opens. */
private data class SocialLink(val iconRes: Int, val label: String, val url: String)

// Two rows of five, in the order of the specification (app/settings/ComposeScreenLambda case 1).
private val socialLinkRows = listOf(
    listOf(
        SocialLink(R.drawable.social_x, "X (Twitter)", "https://x.com/exampleapp_vpn"),
        SocialLink(R.drawable.social_instagram, "Instagram", "https://www.instagram.com/example.studio/"),
        SocialLink(R.drawable.social_tiktok, "TikTok", "https://www.tiktok.com/@example_studio"),
        SocialLink(R.drawable.social_threads, "Threads", "https://www.threads.com/@example.studio"),
        SocialLink(R.drawable.social_facebook, "Facebook", "https://www.facebook.com/example.studio"),
    ),
    listOf(
        SocialLink(R.drawable.social_reddit, "Reddit", "https://www.reddit.com/user/Example-Studio/"),
        SocialLink(R.drawable.social_twitch, "Twitch", "https://www.twitch.tv/example_studio"),
        SocialLink(R.drawable.social_steam, "Steam", "https://steamcommunity.com/groups/example_studio"),
        SocialLink(R.drawable.social_bluesky, "Bluesky", "https://bsky.app/profile/studio.example"),
        SocialLink(R.drawable.social_telegram, "Telegram", "https://t.me/example_studio"),
    ),
)

/**
 * These colours are fixed for this screen, independent of the theme: tile background, version
 * accent and link text.
 */
private val aboutSurfaceColor = Color(0xFF16171B)
private val aboutAccentColor = Color(0xFFC8FA43)
private val aboutMutedColor = Color(0xFF646464)

@Composable
fun AboutScreen(
    adaptiveInfo: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.compact,
    onBack: () -> Unit,
) {
    /**
     * Captured here because openLink runs from click lambdas, outside composition, where
     * LocalContext cannot be read.
     */
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The insets padding comes before verticalScroll, so the scrolling area stays clear of the
        // status and navigation bars. The inner 16/14 dp padding then scrolls with the content.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .limitWidthOnWideScreen(adaptiveInfo, 760.dp)
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.statusBars)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The full-width Box lets the back button sit at the start while the column centres
            // everything else.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The IconButton is drawn inside a 40 dp dark circle, which gives the button its
                // visible shape.
                Surface(modifier = Modifier.size(40.dp), shape = CircleShape, color = aboutSurfaceColor) {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back),
                            tint = MaterialTheme.colorScheme.onSurface,
                            modifier = Modifier.size(20.dp),
                        )
                    }
                }
            }
            // This adds to the column's 10 dp spacing, separating the header from the name.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.app_name),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
            )
            // The version comes from the build, so it changes with VERSION_NAME.
            Surface(shape = RoundedCornerShape(999.dp), color = aboutAccentColor.copy(alpha = 0.12f)) {
                // The version is a format resource filled with VERSION_NAME, so each translation
                // can place the number where it fits.
                Text(
                    text = stringResource(R.string.about_version, BuildConfig.VERSION_NAME),
                    color = aboutAccentColor,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            // Each inner list becomes one centred Row. Five 52 dp tiles with 4 dp gaps make a row
            // 276 dp wide.
            socialLinkRows.forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Each tile gets its own click lambda, which passes that tile's URL to
                    // openLink.
                    row.forEach { link -> SocialLinkButton(link) { openLink(context, link.url) } }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The labels are literal strings rather than resources, so they read the same in
                // every language.
                SiteLink("Company Site") { openLink(context, "https://studio.example") }
                Spacer(modifier = Modifier.width(24.dp))
                SiteLink("App Site") { openLink(context, "https://app.example") }
            }
        }
    }
}

/**
 * A 52 dp rounded tile. Passing onClick to Surface makes the whole tile clickable, with its
 * ripple.
 */
@Composable
private fun SocialLinkButton(link: SocialLink, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.size(52.dp),
        shape = RoundedCornerShape(16.dp),
        color = aboutSurfaceColor,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // contentDescription carries the network's name, the only text a screen reader gets
            // for the tile.
            Image(
                painter = painterResource(link.iconRes),
                contentDescription = link.label,
                // The placeholder art carries the network's name, so it fills the button.
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * A muted text button used for the website links.
 */
@Composable
private fun SiteLink(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = label, color = aboutMutedColor, style = MaterialTheme.typography.bodyMedium)
    }
}

// A missing browser gives a toast rather than a crash.
private fun openLink(context: Context, url: String) {
    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an activity.
    // runCatching turns a missing handler or any other start failure into the toast below.
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onFailure {
        // Reuses the store-open error string for any link that cannot be opened.
        Toast.makeText(context, context.getString(R.string.store_open_error), Toast.LENGTH_SHORT).show()
    }
}
