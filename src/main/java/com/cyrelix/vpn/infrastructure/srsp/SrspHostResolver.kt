/*
 * Exposes the manager's config host resolution as a String-to-String function.
 */
package com.cyrelix.vpn.infrastructure.srsp

internal class SrspHostResolver(private val manager: SrspAndroidManager) : (String) -> String {
    override fun invoke(host: String): String = manager.resolveSrspHostForConfig(host)
}
