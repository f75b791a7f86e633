/*
 * Delegates all visual transformation behavior to a DigitGroupingVisualTransformation built from
 * the given group sizes.
 */
package com.cyrelix.vpn.ui.common

import androidx.compose.ui.text.input.VisualTransformation

class InternationalPhoneVisualTransformation(
    groupSizes: List<Int>,
) : VisualTransformation by DigitGroupingVisualTransformation(groupSizes)
