/*
 * Private immutable holder for a web auth session's url, flowId and pollIntervalMs.
 */
package com.cyrelix.vpn.ui.login

private data class GoogleWebAuthSession(
  val url: String,
  val flowId: String,
  val pollIntervalMs: Int,
)
