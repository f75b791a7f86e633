/*
 * Derives layout choices from the window's size classes. Any width other than Compact counts as
 * wide and switches navigation from a bottom bar to a rail, while a Compact height marks a short
 * layout. The companion default assumes compact width and medium height.
 */
package com.cyrelix.vpn.ui.adaptive

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

data class CyreLixAdaptiveInfo(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    val isWideLayout: Boolean
        get() = widthSizeClass != WindowWidthSizeClass.Compact

    val isCompactHeight: Boolean
        get() = heightSizeClass == WindowHeightSizeClass.Compact

    /** Wide content area but compact height. */
    val isShortWideLayout: Boolean
        get() = isWideLayout && isCompactHeight

    val navigationType: CyreLixNavigationType
        get() = if (isWideLayout) CyreLixNavigationType.NavigationRail
        else CyreLixNavigationType.BottomBar

    companion object {
        /** Default info: compact width, medium height. */
        val Compact = CyreLixAdaptiveInfo(
            widthSizeClass = WindowWidthSizeClass.Compact,
            heightSizeClass = WindowHeightSizeClass.Medium,
        )

        /**
         * Java callers see this getter as compactInfo; it returns the same instance as Compact.
         */
        @get:JvmName("compactInfo")
        val compact: CyreLixAdaptiveInfo get() = Compact
    }
}
