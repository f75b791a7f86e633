package com.cyrelix.vpn.vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the TUN device, which Robolectric has no system service for:
 * VpnService.Builder.establish() returns the read end of a pipe instead of a TUN descriptor. The
 * rest of the builder (addresses, routes, disallowed apps ...) runs as it is.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnServiceBuilder {
    @Implementation
    protected fun establish(): ParcelFileDescriptor {
        val (readEnd, writeEnd) = ParcelFileDescriptor.createPipe()
        peers += writeEnd
        return readEnd
    }

    companion object {
        /** The write ends, kept open while the "device" is in use. */
        private val peers = mutableListOf<ParcelFileDescriptor>()
    }
}
