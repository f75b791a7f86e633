/*
 * Describes one file picked for a support message, whose size may be unknown.
 */
package com.cyrelix.vpn.ui.support

import android.net.Uri

internal data class SelectedSupportAttachment(
    val uri: Uri,
    val fileName: String,
    val mimeType: String,
    val sizeBytes: Long?,
)
