/*
 * Builds the pricing URL by formatting a string resource with the current app language tag.
 */
package com.cyrelix.vpn.ui.common

import android.content.Context
import com.cyrelix.vpn.R
import com.cyrelix.vpn.localization.AppLocaleManager

fun pricingUrl(context: Context): String =
    context.getString(R.string.pricing_url_pattern, AppLocaleManager.currentLanguageTag())
