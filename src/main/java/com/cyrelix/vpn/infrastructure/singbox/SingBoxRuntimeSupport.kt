/*
 * Checks whether the device lists arm64-v8a among its ABIs and turns a mismatch into a readable
 * error for ensureBinary().
 */
package com.cyrelix.vpn.infrastructure.singbox

import android.os.Build

object SingBoxRuntimeSupport {
    const val REQUIRED_ABI = "arm64-v8a"

    fun isSupportedDevice(): Boolean {
        return isSupportedAbi(Build.SUPPORTED_ABIS.toList())
    }

    fun compatibilityErrorOrNull(): String? {
        if (isSupportedDevice()) return null
        return "This Android build currently supports only arm64-v8a devices. " +
            "Detected ABIs: ${Build.SUPPORTED_ABIS.joinToString()}"
    }

    /**
     * Matching ignores case, and an empty list counts as unsupported.
     */
    fun isSupportedAbi(supportedAbis: List<String>): Boolean {
        if (supportedAbis.isEmpty()) return false
        return supportedAbis.any { it.equals(REQUIRED_ABI, ignoreCase = true) }
    }
}
