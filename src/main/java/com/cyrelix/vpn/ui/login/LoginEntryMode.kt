/*
 * Private enum selecting between the EMAIL and TELEGRAM login entry modes.
 */
package com.cyrelix.vpn.ui.login

private enum class LoginEntryMode {
  EMAIL,
  TELEGRAM
}
