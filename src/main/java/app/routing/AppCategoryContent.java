/*
 * Builds the entries of the b0.i_2 scope it is handed, in one of two kinds fixed by which
 * constructor was used. Kind 0 passes a SpanFunction header to b0.i_2.a and then asks scope.b for
 * one entry per AppCategory entry, each drawn by CategoryItemContent with the shared view model
 * and UI state. Kind 1 reads the current AppRoutingUiState and splits its rows by whether knownApp
 * is set. When no category or search filter applies, it places a separate known-apps block ahead
 * of the remaining rows. Each scope.b call gets a count, an optional key function, a content-type
 * function and the item content.
 */
package app.routing;

import app.compose.glue.DispatchFunction;
import app.lists.AppRowItemContent;
import app.srsp.ValueMapper;
import app.text.SpanFunction;

import com.cyrelix.vpn.domain.model.AppCategory;

import app.transform.b1_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v0.k2_2;
import v0.x0_2;

public final class AppCategoryContent implements Function1 {

    /**
     * Picks the branch in invoke. The (viewModel, uiState) constructor sets 0 and the (uiState,
     * viewModel) constructor sets 1; the two constructors differ only in parameter order.
     */
    public final int kind;

    public final AppRoutingViewModel viewModel;

    public final x0_2 uiState;

    public AppCategoryContent(AppRoutingViewModel viewModel, x0_2 uiState) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    public AppCategoryContent(x0_2 uiState, AppRoutingViewModel viewModel) {
        this.kind = 1;
        this.uiState = uiState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        b0.i_2 scope = (b0.i_2) obj;
        switch (this.kind) {
            case 0: {
                AppRoutingViewModel viewModel = this.viewModel;
                x0_2 uiState = this.uiState;
                SpanFunction header = new SpanFunction(1, viewModel, uiState);
                b0.i_2.a(scope, new d1.d_2(-816582850, header, true));
                ia.a_2 entries = AppCategory.getEntries();
                // The count comes from the same entries list that ServiceLoopTask and
                // CategoryItemContent receive, so each entry gets exactly one list entry.
                int count = ((ca.a_2) entries).b();
                ServiceLoopTask contentType = new ServiceLoopTask(0, entries);
                CategoryItemContent itemContent = new CategoryItemContent(entries, viewModel, uiState);
                scope.b(count, null, contentType, new d1.d_2(-632812321, itemContent, true));
                break;
            }
            default: {
                k2_2 state = this.uiState;
                Iterable apps = ((AppRoutingUiState) state.getValue()).apps;
                // Two passes over the apps list split it into rows with a knownApp and rows
                // without. Each part keeps the source order.
                ArrayList knownApps = new ArrayList<>();
                for (Object app : apps) {
                    if (((AppRoutingRow) app).knownApp != null) {
                        knownApps.add(app);
                    }
                }
                Iterable allApps = ((AppRoutingUiState) state.getValue()).apps;
                ArrayList otherApps = new ArrayList<>();
                // visibleApps starts as the rows without a knownApp and is replaced by the full
                // list below when a filter is set.
                List visibleApps = otherApps;
                for (Object app : allApps) {
                    if (((AppRoutingRow) app).knownApp == null) {
                        otherApps.add(app);
                    }
                }
                boolean noKnownApps = knownApps.isEmpty();
                AppRoutingViewModel viewModel = this.viewModel;
                // Known apps get their own section while no category or search filter is active.
                if (!noKnownApps && ((AppRoutingUiState) state.getValue()).selectedCategory == null && xa.g_2.K(((AppRoutingUiState) state.getValue()).searchQuery)) {
                    // Example: 5 rows, 2 of them with a knownApp, no selected category and the
                    // xa.g_2.K check passing. This adds the known header and 2 known rows, then
                    // the other header because 3 rows remain, and the block below adds those 3.
                    b0.i_2.a(scope, AppRoutingComposables.KnownAppsHeaderLambda);
                    ValueMapper keySelector = new ValueMapper(22);
                    int size = knownApps.size();
                    DispatchFunction key = new DispatchFunction(24, keySelector, knownApps);
                    b1_2 contentType = new b1_2(4, knownApps);
                    AppRowItemContent itemContent = new AppRowItemContent(2, knownApps, viewModel);
                    scope.b(size, key, contentType, new d1.d_2(-632812321, itemContent, true));
                    // The second header is added only if some row lacks a knownApp, so a list made
                    // only of known apps ends after the known block.
                    if (!otherApps.isEmpty()) {
                        b0.i_2.a(scope, AppRoutingComposables.OtherAppsHeaderLambda);
                    }
                }
                // This test is the exact negation of the filter part of the test above. Either the
                // known block is shown and visibleApps stays as otherApps, or the full list is
                // shown with known apps mixed in, so no row appears twice. With no known apps and
                // no filter, otherApps already holds every row.
                if (((AppRoutingUiState) state.getValue()).selectedCategory != null || !xa.g_2.K(((AppRoutingUiState) state.getValue()).searchQuery)) {
                    visibleApps = ((AppRoutingUiState) state.getValue()).apps;
                }
                ValueMapper keySelector = new ValueMapper(23);
                int size = visibleApps.size();
                DispatchFunction key = new DispatchFunction(25, keySelector, visibleApps);
                ServiceLoopTask contentType = new ServiceLoopTask(1, visibleApps);
                AppRowItemContent itemContent = new AppRowItemContent(3, visibleApps, viewModel);
                scope.b(size, key, contentType, new d1.d_2(-632812321, itemContent, true));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
