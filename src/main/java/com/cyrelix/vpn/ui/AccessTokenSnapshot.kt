/*
 * Separates a pending token read from a finished read, whose value may be null.
 */
package com.cyrelix.vpn.ui

sealed interface AccessTokenSnapshot {
    data object Loading : AccessTokenSnapshot
    data class Loaded(val value: String?) : AccessTokenSnapshot
}
