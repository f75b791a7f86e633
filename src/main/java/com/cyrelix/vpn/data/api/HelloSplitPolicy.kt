/*
 * Holds an optional networkKey and an enabled flag that defaults to true.
 */
package com.cyrelix.vpn.data.api

data class HelloSplitPolicy(
    val networkKey: String? = null,
    val enabled: Boolean = true,
)
