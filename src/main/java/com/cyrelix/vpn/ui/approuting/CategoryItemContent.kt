/*
 * Draws the chip for one slot of a lazy category list. It looks up the category at the slot's
 * index, resolves its label, and marks the chip selected when it equals the UI state's selected
 * category. The click handler is a remembered CategoryChipToggle. The flag bits let the whole body
 * be skipped when neither the item scope nor the index has changed.
 */
package com.cyrelix.vpn.ui.approuting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import com.cyrelix.vpn.domain.model.AppCategory
import kotlin.jvm.functions.Function4

class CategoryItemContent(
    private val items: List<AppCategory>,
    private val viewModel: AppRoutingViewModel,
    private val stateDelegate: State<AppRoutingUiState>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        var `$changed` = `$changed`
        sourceInformation(`$composer`, "C178@8826L22:LazyDsl.kt#428nma")
        // The caller leaves bits 2 and 4 (mask 6) unset when it does not know whether the scope
        // changed. In that case the composer is asked, and 4 is recorded for changed or 2 for
        // unchanged.
        if ((`$changed` and 6) == 0) {
            `$changed` =
                `$changed` or (if (`$composer`.changed(`$this$items`)) 4 else 2)
        }
        // The index gets the same treatment under mask 0x30, with 32 meaning changed and 16
        // meaning unchanged.
        if ((`$changed` and 0x30) == 0) {
            `$changed` = `$changed` or (if (`$composer`.changed(index)) 32 else 16)
        }
        // The body is skipped only when the masked flags equal 146, meaning scope unchanged (2),
        // index unchanged (16), bit 128 set and bit 1 clear. For example, flags of 0 with a new
        // index become 2|32 = 34, and 34 and 0x93 gives 2, so the chip is redrawn.
        if (`$composer`.shouldExecute((`$changed` and 0x93) != 146, `$changed` and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    `$changed`,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // An index outside items throws IndexOutOfBoundsException.
            val category = this.items[index]
            `$composer`.startReplaceGroup(-1740156431)
            val label = stringResource(categoryLabelRes(category), `$composer`, 0)
            val selected = stateDelegate.value.selectedCategory == category
            // Reuse the remembered click handler unless one of its inputs changed
            val invalid = `$composer`.changedInstance(viewModel) or
                `$composer`.changed(stateDelegate) or
                // The category is compared by its ordinal, so a different category at the same
                // slot rebuilds the handler.
                `$composer`.changed(category.ordinal)
            var onClick = `$composer`.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on first composition, so a
            // handler is created in that case too.
            if (invalid || onClick === Composer.Empty) {
                onClick = CategoryChipToggle(viewModel, category, stateDelegate)
                `$composer`.updateRememberedValue(onClick)
            }
            CategoryChip(
                label = label,
                selected = selected,
                onClick = onClick as () -> Unit,
                `$composer`,
                0
            )
            `$composer`.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the chip emitted earlier is kept unchanged.
            `$composer`.skipToGroupEnd()
        }
    }
}
