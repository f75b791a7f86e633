/*
 * Draws a welcome screen on a dark background with a "Log In" and a "Join" button, choosing a
 * phone or wide layout from info.isWideLayout. The phone path stacks a full-width image above a
 * horizontal row of the two buttons. The wide path hands off to TabletWelcomeContent, which
 * measures its own width to place the buttons beside the image or below it. isCompactHeight also
 * tightens padding and image size caps. Both buttons size their labels through AutoShrinkText,
 * which lowers the font over successive layout passes until the text fits.
 */
package com.cyrelix.vpn.ui.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R
import com.cyrelix.vpn.ui.adaptive.CyreLixAdaptiveInfo
import com.cyrelix.vpn.ui.adaptive.limitWidthOnWideScreen

private val WelcomeBackground = Color(0xFF09090B)
private val WelcomeBorder = Color(0xFF646464)
private val WelcomeJoinFill = Color(0xFFC8FA43)
/**
 * Internal rather than private so other files in the module can read it; it holds the same value
 * as WelcomeBackground.
 */
internal val WelcomeJoinText = Color(0xFF09090B)
private val WelcomeButtonWidth = 180.dp
private val WelcomeButtonHeight = 80.dp
private val WelcomeImageRadius = 40.dp
private val WelcomeTopInset = 56.dp
private val WelcomeHorizontalInset = 21.dp
private val WelcomeButtonsTopGap = 32.dp
private val WelcomeTabletMaxWidth = 980.dp
private val WelcomeTabletImageMaxHeight = 560.dp
private val WelcomeTabletImageMaxWidth = 620.dp
/**
 * Caps used when the height is compact, in place of the larger tablet caps above.
 */
private val WelcomeShortImageMaxHeight = 340.dp
private val WelcomeShortImageMaxWidth = 260.dp
private val WelcomeTabletPanelGap = 48.dp

/**
 * info defaults to the compact profile, so callers that pass nothing get the phone layout unless
 * that profile reports a wide layout; content defaults to drawing nothing.
 */
@Composable
fun WelcomeScreen(
    onLogIn: () -> Unit,
    onJoin: () -> Unit,
    info: CyreLixAdaptiveInfo = CyreLixAdaptiveInfo.compact,
    content: @Composable () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(WelcomeBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Slot for caller content, inset 21dp at the sides and 12dp vertically and pinned to the
        // top end; the main layout below is a later child of the same Box, so it is drawn above
        // this slot.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = WelcomeHorizontalInset, vertical = 12.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            content()
        }
        if (info.isWideLayout) {
            // Padding depends on height: compact height gives 28dp at each side, 20dp at the top
            // and 16dp at the bottom, otherwise 48dp, 20dp and 40dp.
            TabletWelcomeContent(
                onLogIn = onLogIn,
                onJoin = onJoin,
                compactHeight = info.isCompactHeight,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .widthIn(max = WelcomeTabletMaxWidth)
                    .padding(horizontal = if (info.isCompactHeight) 28.dp else 48.dp)
                    .padding(top = 20.dp, bottom = if (info.isCompactHeight) 16.dp else 40.dp)
            )
        } else {
            // Phone layout pinned to the top centre; limitWidthOnWideScreen receives info and
            // 760dp before the column fills the rest of the space.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .limitWidthOnWideScreen(info, 760.dp)
                    .fillMaxSize()
                    .padding(horizontal = WelcomeHorizontalInset),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The image starts 56dp from the top and keeps the drawable's own proportions,
                // because WelcomePhoneImage scales it to fill the width.
                WelcomePhoneImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = WelcomeTopInset)
                )
                // Buttons sit 32dp below the image, centred as a pair.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = WelcomeButtonsTopGap),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    WelcomeActionButtons(onLogIn = onLogIn, onJoin = onJoin, horizontal = true)
                }
            }
        }
    }
}

/**
 * BoxWithConstraints exposes maxWidth after the caller's padding, so the side-by-side versus
 * stacked choice uses the space actually left rather than the screen size.
 */
@Composable
private fun TabletWelcomeContent(
    onLogIn: () -> Unit,
    onJoin: () -> Unit,
    compactHeight: Boolean,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier = modifier) {
        // The threshold drops with compact height: at 600dp a compact-height screen goes side by
        // side (600 ≥ 560), while a taller one with the same width stacks (600 < 720).
        val wide = maxWidth >= if (compactHeight) 560.dp else 720.dp
        // Only the stacked branch and the compact-height image in the side-by-side branch use this
        // cap, 340dp or 560dp.
        val imageMaxHeight = if (compactHeight) WelcomeShortImageMaxHeight else WelcomeTabletImageMaxHeight

        if (wide) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(WelcomeTabletPanelGap),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights split the width left after the 48dp gap: with 848dp, 800dp remain, so
                // buttons get 0.88/2 × 800 = 352dp and the image 1.12/2 × 800 = 448dp.
                Box(
                    modifier = Modifier
                        .weight(0.88f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        WelcomeActionButtons(onLogIn = onLogIn, onJoin = onJoin, horizontal = false)
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(1.12f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // With compact height the image keeps a fixed 0.76 box capped at 260dp by
                    // 340dp; otherwise it fills the panel's height and is cropped, with width
                    // capped at 620dp.
                    if (compactHeight) {
                        WelcomeImage(
                            modifier = Modifier
                                .widthIn(max = WelcomeShortImageMaxWidth)
                                .heightIn(max = imageMaxHeight),
                            crop = false
                        )
                    } else {
                        WelcomeDesktopImage(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth()
                                .widthIn(max = WelcomeTabletImageMaxWidth)
                        )
                    }
                }
            }
        } else {
            // Too narrow for two panels, so the image goes above the buttons, both centred, with a
            // 32dp gap between them.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                WelcomeImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = imageMaxHeight),
                    crop = false
                )
                Spacer(modifier = Modifier.height(WelcomeButtonsTopGap))
                WelcomeActionButtons(onLogIn = onLogIn, onJoin = onJoin, horizontal = false)
            }
        }
    }
}

/**
 * Lays the two buttons out 8dp apart, either in a centred row or a centred column.
 */
@Composable
private fun WelcomeActionButtons(
    onLogIn: () -> Unit,
    onJoin: () -> Unit,
    horizontal: Boolean
) {
    if (horizontal) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight with fill = false lets a narrow row shrink the fixed 180dp buttons: a 300dp
            // row leaves 292dp after the gap, so each button is measured at most 146dp wide and
            // its label shrinks to fit.
            Box(modifier = Modifier.weight(1f, fill = false)) { WelcomeLogInButton(onLogIn) }
            Box(modifier = Modifier.weight(1f, fill = false)) { WelcomeJoinButton(onJoin) }
        }
    } else {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WelcomeLogInButton(onLogIn)
            WelcomeJoinButton(onJoin)
        }
    }
}

@Composable
private fun WelcomeLogInButton(onLogIn: () -> Unit) {
    // Transparent outlined pill: the 40dp corner radius is half the 80dp height, so the ends are
    // fully round.
    OutlinedButton(
        onClick = onLogIn,
        modifier = Modifier
            .width(WelcomeButtonWidth)
            .height(WelcomeButtonHeight),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
        ),
        border = BorderStroke(1.dp, WelcomeBorder),
    ) {
        // The label starts at 28sp and shrinks toward 20sp so that it fits the button width, at
        // most 180dp, after the button's inner padding.
        AutoShrinkText(
            text = "Log In",
            minSize = 20,
            style = TextStyle(
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 32.sp
            )
        )
    }
}

@Composable
private fun WelcomeJoinButton(onJoin: () -> Unit) {
    // Filled pill in the accent colour; both elevations are zero, so it stays flat when pressed as
    // well.
    Button(
        onClick = onJoin,
        modifier = Modifier
            .width(WelcomeButtonWidth)
            .height(WelcomeButtonHeight),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = WelcomeJoinFill,
            contentColor = WelcomeJoinText,
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
    ) {
        // Same sizing as the Log In label: 28sp shrinking toward 20sp.
        AutoShrinkText(
            text = "Join",
            minSize = 20,
            style = TextStyle(
                fontSize = 28.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 32.sp
            )
        )
    }
}

/**
 * Phone image: FillWidth scales the drawable to the Box width, so the height follows the
 * drawable's proportions, and the 40dp clip rounds the corners.
 */
@Composable
private fun WelcomePhoneImage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(WelcomeImageRadius)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.prewie),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Desktop image: fills whatever size the caller gives and crops the drawable to cover it, so parts
 * of it may be cut off.
 */
@Composable
private fun WelcomeDesktopImage(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(WelcomeImageRadius)),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.prewie),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Boxes the image at width/height 0.76; with the 260dp by 340dp caps, a 260dp width would need
 * about 342dp of height, so the box settles near 340dp tall and 258dp wide.
 */
@Composable
private fun WelcomeImage(
    modifier: Modifier = Modifier,
    crop: Boolean = false
) {
    Box(
        modifier = modifier
            .aspectRatio(0.76f)
            .clip(RoundedCornerShape(WelcomeImageRadius)),
        contentAlignment = Alignment.TopStart
    ) {
        // With crop false the drawable is scaled to the box width; any part taller than the box is
        // cut by the rounded clip.
        Image(
            painter = painterResource(R.drawable.prewie),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = if (crop) ContentScale.Crop else ContentScale.FillWidth
        )
    }
}

@Composable
internal fun AutoShrinkText(
    text: String,
    style: TextStyle,
    minSize: Int
) {
    // Keyed on text, so a new label restarts from the style's size, while a changed style alone
    // keeps the size already reached.
    var fontSize by remember(text) { mutableStateOf(style.fontSize) }

    // Shrinks the font by 1sp per layout pass until the single line fits or minSize is reached.
    Text(
        text = text,
        style = style.copy(fontSize = fontSize),
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Clip,
        onTextLayout = { layout ->
            if (layout.hasVisualOverflow && fontSize.value > minSize) {
                // Each change of this state recomposes and lays the text out again, so a 28sp
                // label with minSize 20 takes at most eight steps; if it still overflows at 20sp,
                // the excess is clipped.
                fontSize = (fontSize.value - 1).sp
            }
        }
    )
}
