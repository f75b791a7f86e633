/*
 * File-private data class wrapping a list of integer path indices.
 */
package com.cyrelix.vpn.ui.common

private data class LogoPart(
    val pathIndices: List<Int>,
)
