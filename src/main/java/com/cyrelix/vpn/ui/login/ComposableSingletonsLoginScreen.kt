/*
 * Holds one shared composable lambda that draws the Close icon tinted white, with "Close" as its
 * accessibility description.
 */
package com.cyrelix.vpn.ui.login

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsLoginScreen {
  /**
   * Stored as a val on an object, so every caller reuses this same lambda instance.
   */
  internal val lambda521343760: @Composable () -> Unit = {
      Icon(
          imageVector = Icons.Default.Close,
          contentDescription = "Close",
          tint = Color.White
      )
  }
}
