/*
 * Mirrors WebView page loading into a shared Compose flag, which is set to true when each page
 * starts and back to false when it finishes.
 */
package com.cyrelix.vpn.ui.login

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

internal class GoogleWebAuthWebViewClient(
    private val isLoading: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        isLoading.value = true
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        isLoading.value = false
    }
}
