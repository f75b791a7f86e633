/*
 * Draws one app row of a lazy list. It follows the same flow as RowItemContent, but uses its own
 * replace-group key and a RowRoutingToggleAlt handler. It fills in flags for the scope (2 or 4)
 * and index (16 or 32) and skips the body when both are unchanged. Otherwise it fetches the row at
 * the index and shows it through AppRoutingItem. The handler is reused across recompositions until
 * the view model or row instance differs.
 */
package com.cyrelix.vpn.ui.approuting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function4

class RowItemContentAlt(
    private val items: List<AppRoutingRow>,
    private val viewModel: AppRoutingViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$changed` = `$changed`
        sourceInformation(`$composer`, "C178@8826L22:LazyDsl.kt#428nma")
        // The scope is compared only when the caller left mask 6 empty. The result is 4 for
        // changed or 2 for unchanged.
        if ((`$changed` and 6) == 0) {
            `$changed` =
                `$changed` or (if (`$composer`.changed(`$this$items`)) 4 else 2)
        }
        // The index flag works the same way under mask 0x30, with 32 for changed and 16 for
        // unchanged.
        if ((`$changed` and 0x30) == 0) {
            `$changed` = `$changed` or (if (`$composer`.changed(index)) 32 else 16)
        }
        // For example, flags of 0 with nothing changed become 2|16 = 18, and 18 and 0x93 is 18,
        // not 146. The row is therefore drawn, because bit 128 is missing.
        if (`$composer`.shouldExecute((`$changed` and 0x93) != 146, `$changed` and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$changed`,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // Throws if index is not within items.
            val row = this.items[index]
            `$composer`.startReplaceGroup(-40841566)
            // Reuse the remembered toggle handler unless the view model or row changed
            val invalid = `$composer`.changedInstance(viewModel) or `$composer`.changedInstance(row)
            var onToggle = `$composer`.rememberedValue()
            // A value of Composer.Empty means nothing is stored yet, so a new handler is created
            // and remembered.
            if (invalid || onToggle === Composer.Empty) {
                onToggle = RowRoutingToggleAlt(viewModel, row)
                `$composer`.updateRememberedValue(onToggle)
            }
            AppRoutingItem(
                row = row,
                onToggleRouting = onToggle as () -> Unit,
                `$composer`,
                AppRoutingRow.`$stable`
            )
            `$composer`.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the existing row output is left unchanged.
            `$composer`.skipToGroupEnd()
        }
    }
}
