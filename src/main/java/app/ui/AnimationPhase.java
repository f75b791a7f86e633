/*
 * Four animation phases, whose ordinals follow declaration order from Idle to Reward.
 */
package app.ui;

public enum AnimationPhase {
    Idle,
    Anticipate,
    Burst,
    Reward;

    private AnimationPhase() {
    }
}
