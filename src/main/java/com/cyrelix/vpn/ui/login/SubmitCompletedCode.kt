package com.cyrelix.vpn.ui.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.cyrelix.vpn.ui.AuthState
import com.cyrelix.vpn.ui.AuthViewModel

/**
 * Sends at most one verification for each distinct six-character code.
 */
internal fun submitCompletedCode(
    viewModel: AuthViewModel,
    codeSent: AuthState.CodeSent,
    code: MutableState<String>,
    verifyBusy: State<Boolean>,
    verifyOk: State<Boolean>,
    lastSubmittedCode: MutableState<String?>,
) {
    // Submit a full code only once, and not while a verification is running or has succeeded.
    if (code.value.length != 6 || verifyBusy.value || verifyOk.value ||
        lastSubmittedCode.value == code.value
    ) {
        return
    }
    // Set before the call, so repeating this code returns early even while verifyBusy is still
    // false.
    lastSubmittedCode.value = code.value
    viewModel.verifyCode(
        codeSent.method,
        codeSent.identity,
        code.value,
    )
}
