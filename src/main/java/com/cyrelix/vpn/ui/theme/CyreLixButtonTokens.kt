package com.cyrelix.vpn.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shape and height shared by the app's buttons. */
object CyreLixButtonTokens {
    val pillShape = RoundedCornerShape(percent = 50)
    val heightDefault = 52.dp
}
