/*
 * Lists the states a code-entry slot can be drawn in.
 */
package com.cyrelix.vpn.ui.login

internal enum class OtpSlotVisualState { Default, Success, Error }
