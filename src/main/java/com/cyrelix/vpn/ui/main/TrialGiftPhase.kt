/*
 * Private enum of four phases, Idle through Reward, visible only in this file.
 */
package com.cyrelix.vpn.ui.main

private enum class TrialGiftPhase {
    Idle,
    Anticipate,
    Burst,
    Reward,
}
