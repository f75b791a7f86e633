/*
 * Holds shared composable lambdas for the welcome screen: one that emits nothing, and two RowScope
 * lambdas that each load a string resource and render it through AutoShrinkText. Both labels use
 * the same 18sp SemiBold style and minSize 14, differing only in string resource and color.
 */
package com.cyrelix.vpn.ui.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cyrelix.vpn.R

internal object ComposableSingletonsWelcomeScreen {
  /**
   * Empty body, so any slot given this lambda composes no content at all.
   */
  internal val lambda2091074289: @Composable () -> Unit = {
  }

  /**
   * Log-in label starts at 18sp with minSize 14 passed to AutoShrinkText.
   */
  internal val lambda_1004525637: @Composable RowScope.() -> Unit = {
      val text = stringResource(R.string.welcome_log_in)
      AutoShrinkText(
          text = text,
          style = TextStyle(
              color = Color.White,
              fontSize = 18.sp,
              fontWeight = FontWeight.SemiBold
          ),
          minSize = 14
      )
  }

  /**
   * Join label; it matches the log-in label's size, weight and minSize 14 but is colored with
   * WelcomeJoinText instead of white.
   */
  internal val lambda_1931577626: @Composable RowScope.() -> Unit = {
      val text = stringResource(R.string.welcome_join)
      AutoShrinkText(
          text = text,
          style = TextStyle(
              color = WelcomeJoinText,
              fontSize = 18.sp,
              fontWeight = FontWeight.SemiBold
          ),
          minSize = 14
      )
  }
}
