package com.cyrelix.vpn.infrastructure.srsp

import kotlinx.coroutines.delay

/**
 * Waits until the local SRSP process reports protection readiness (fd socket). Prefer explicit socket connect;
 * if the control channel was observed as successful earlier this run, accept readiness without requiring a still-open TCP peer.
 */
internal suspend fun SrspAndroidManager.waitForProtectionReady(timeoutMs: Long): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        // An exited process or a stop request ends the wait with false.
        if (!isRunning() || stopRequested.get()) {
            return false
        }
        if (fdProtectConnected.get()) {
            return true
        }
        // An earlier connect or success this run counts, so a peer that has since closed does not
        // stall until timeout.
        if (fdProtectEverConnected.get() || fdProtectEverSucceeded.get()) {
            return true
        }
        delay(100L)
    }
    return false
}
