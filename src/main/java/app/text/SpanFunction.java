/*
 * Three-argument function object whose behavior is chosen by kind, with its two captured fields
 * cast differently per kind. For text, it resolves a typeface through the FontManager's cache and
 * attaches it as a span over the given range. For UI, it runs inside composition, reading the
 * routing state flow and rendering a routing chip whose supplier is remembered per view model.
 */
package app.text;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.lifecycle.y0_2;

import lang.Unit;

import com.srsconglomerate.cyrelix.R;

import app.routing.AppRoutingComposables;
import app.routing.AppRoutingUiState;
import app.routing.AppRoutingViewModel;

import app.fetch2.ComposeUtils;

import app.functional.Supplier;
import app.functional.TernaryFunction;

import layout.ContentScope;

import style.FontRequest;

import spans.CustomTypefaceSpan;

import runtime.Composer;
import runtime.EmptyState;
import runtime.MutableState;
import runtime.StateFlow;

import fonts.FontMatch;
import fonts.FontResolver;
import fonts.FontStyle;
import fonts.FontWeight;
import fonts.StyleValue;
import fonts.WeightValue;

import results.PendingFontResult;

import typeface.FontCache;
import typeface.FontManager;

// Kind 0 applies a typeface span to a text range; any other kind draws the routing chip.
public final class SpanFunction implements TernaryFunction {

    public final int kind;
    public final Object payload;
    public final Object extra;

    public SpanFunction(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override public final Object apply(Object arg1, Object arg2, Object arg3) {
        Unit unit = Unit.INSTANCE;
        Object extraValue = extra;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Spannable spannable = (Spannable) payload;
                FontManager fontManager = (FontManager) extraValue;
                FontRequest request = (FontRequest) arg1;
                int start = (Integer) arg2;
                int end = (Integer) arg3;
                FontWeight weight = request.fontWeight;
                FontStyle style = request.fontStyle;
                // A missing style falls back to FontStyle.DEFAULT; a missing weight value becomes
                // 0 and a missing style value 65535 before resolution.
                FontStyle styleOrDefault = style == null ? FontStyle.DEFAULT : style;
                WeightValue weightValue = request.weightValue;
                int weightInt = weightValue != null ? weightValue.value : 0;
                StyleValue styleValue = request.styleValue;
                int styleInt = styleValue != null ? styleValue.value : 65535;
                FontCache cache = fontManager.cache;
                FontMatch match = ((FontResolver) cache.resolver).resolve(weight, styleOrDefault, weightInt, styleInt);
                Typeface typeface;
                // Since match is typed FontMatch, this branch runs only when the resolver returned
                // null; the new pending result is pushed ahead of the previous one in
                // cache.pending and its result is used.
                if (!(match instanceof FontMatch)) {
                    PendingFontResult pending = cache.pending;
                    Object loaded = (cache.pending = new PendingFontResult(match, pending)).result;
                    typeface = (Typeface) loaded;
                } else {
                    Object typefaceValue = match.typeface;
                    typeface = (Typeface) typefaceValue;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either boundary
                // does not take the typeface.
                spannable.setSpan(new CustomTypefaceSpan(1, typeface), start, end, 33);
                return unit;
            default:
                AppRoutingViewModel viewModel = (AppRoutingViewModel) payload;
                StateFlow stateFlow = (MutableState) extraValue;
                ContentScope scope = (ContentScope) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                scope.getClass();
                // Bits 0 and 4 of flags drive skipping: flags 16 gives shouldExecute(0, false),
                // flags 17 gives (1, true); when it declines, the group is skipped.
                if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    String label = ComposeUtils.stringResource(R.string.app_routing_all, composer);
                    // The chip is enabled only while no install is pending.
                    boolean enabled = ((AppRoutingUiState) stateFlow.getValue()).pendingInstall == null;
                    boolean viewModelChanged = composer.changed(viewModel);
                    Object cached = composer.rememberedValue();
                    // The supplier is rebuilt only when the view model changed or nothing was
                    // remembered yet, otherwise keeping the same instance across recompositions.
                    if (viewModelChanged || cached == EmptyState.EMPTY) {
                        cached = new y0_2(7, viewModel);
                        composer.updateRememberedValue(cached);
                    }
                    AppRoutingComposables.RoutingChip(label, enabled, (Supplier) cached, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
