/*
 * Content-type function that returns null for any argument.
 */
package com.cyrelix.vpn.ui.approuting

import kotlin.jvm.functions.Function1

object CategoryItemsNullType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
