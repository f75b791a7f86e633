/*
 * Keeps shared composable lambdas that each draw one localized Text, used as titles, messages and
 * button labels for device conflicts, billing and server switching. Each field is built once, when
 * the object is first accessed, by composableLambdaInstance with a fixed integer key and tracked
 * set to false. It is then cast to a plain composable function type so it can be passed wherever a
 * slot lambda is expected.
 */
package com.cyrelix.vpn.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.cyrelix.vpn.R

/**
 * Every field casts the result of composableLambdaInstance to a generic function type that cannot
 * be checked at runtime, so this silences that warning for the whole object.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$MainScreenKt` {
    /**
     * The key matches the number in the field name and must differ from every other key here,
     * because it identifies the lambda's group in composition; the RowScope receiver matches a
     * Material3 button's content slot.
     */
    internal val `lambda$-464188466`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = -464188466,
        tracked = false,
        block  = @Composable fun RowScope.() {
            // stringResource resolves against the current configuration on each composition, so
            // the label follows a locale change without rebuilding the lambda.
            Text(stringResource(R.string.back))
        },
    ) as @Composable RowScope.() -> Unit
    /**
     * Has no receiver, so it suits plain slots such as a dialog title or body rather than a button
     * row.
     */
    internal val `lambda$403927010`: @Composable () -> Unit = composableLambdaInstance(
        key    = 403927010,
        tracked = false,
        block  = @Composable fun() {
            Text(stringResource(R.string.device_conflict_title))
        },
    ) as @Composable () -> Unit
    internal val `lambda$250153955`: @Composable () -> Unit = composableLambdaInstance(
        key    = 250153955,
        tracked = false,
        block  = @Composable fun() {
            Text(stringResource(R.string.device_conflict_desktop_only_message))
        },
    ) as @Composable () -> Unit
    internal val `lambda$-1014176646`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = -1014176646,
        tracked = false,
        block  = @Composable fun RowScope.() {
            // Shows the same text as the buy_long_term field further down, but it is a separate
            // instance with its own key, so the two stay independent.
            Text(stringResource(R.string.buy_long_term))
        },
    ) as @Composable RowScope.() -> Unit
    internal val `lambda$-342343752`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = -342343752,
        tracked = false,
        block  = @Composable fun RowScope.() {
            Text(stringResource(R.string.ok))
        },
    ) as @Composable RowScope.() -> Unit
    internal val `lambda$1554301158`: @Composable () -> Unit = composableLambdaInstance(
        key    = 1554301158,
        tracked = false,
        block  = @Composable fun() {
            Text(stringResource(R.string.subscription_expired_title))
        },
    ) as @Composable () -> Unit
    internal val `lambda$-257266043`: @Composable () -> Unit = composableLambdaInstance(
        key    = -257266043,
        tracked = false,
        block  = @Composable fun() {
            Text(stringResource(R.string.subscription_expired_body))
        },
    ) as @Composable () -> Unit
    internal val `lambda$1018791796`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = 1018791796,
        tracked = false,
        block  = @Composable fun RowScope.() {
            Text(stringResource(R.string.billing_subscribe))
        },
    ) as @Composable RowScope.() -> Unit
    internal val `lambda$-1711963146`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = -1711963146,
        tracked = false,
        block  = @Composable fun RowScope.() {
            Text(stringResource(R.string.buy_long_term))
        },
    ) as @Composable RowScope.() -> Unit
    internal val `lambda$-1083057249`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = -1083057249,
        tracked = false,
        block  = @Composable fun RowScope.() {
            Text(stringResource(R.string.trial_gift_thanks))
        },
    ) as @Composable RowScope.() -> Unit
    /**
     * The body is empty and draws nothing, for a slot that must receive a composable but should
     * show no content.
     */
    internal val `lambda$-1730466967`: @Composable () -> Unit = composableLambdaInstance(
        key    = -1730466967,
        tracked = false,
        block  = @Composable fun() {
        },
    ) as @Composable () -> Unit
    internal val `lambda$335093577`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = 335093577,
        tracked = false,
        block  = @Composable fun RowScope.() {
            Text(stringResource(R.string.server_switch_confirm_action))
        },
    ) as @Composable RowScope.() -> Unit
    internal val `lambda$267843890`: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key    = 267843890,
        tracked = false,
        block  = @Composable fun RowScope.() {
            Text(stringResource(R.string.server_switch_cancel_action))
        },
    ) as @Composable RowScope.() -> Unit
}
