/*
 * Keeps code-entry state consistent after each edit, so a shortened code can be resubmitted and
 * typing clears a stale verification error.
 */
package com.cyrelix.vpn.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cyrelix.vpn.ui.AuthViewModel

internal fun syncCodeInputState(
    viewModel: AuthViewModel,
    code: MutableState<String>,
    lastSubmittedCode: MutableState<String?>,
    verifyErr: State<String?>,
) {
    // For example, deleting one digit of 123456 and retyping it lets submitCompletedCode send it
    // again.
    if (code.value.length < 6) lastSubmittedCode.value = null
    if (code.value.isNotEmpty() && verifyErr.value != null) {
        viewModel.clearVerifyError()
    }
}
