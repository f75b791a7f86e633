/*
 * Holds seven composable lambdas created once when the class loads, so every caller shares the
 * same instances instead of allocating new ones during composition. Each one pairs a fixed integer
 * key with a ComposeScreenLambda or LambdaDispatcher selected by a kind number.
 */
package app.account.sync;

import app.settings.ComposeScreenLambda;
import app.srsp.LambdaDispatcher;
import runtime.ComposableLambda;

public abstract class ScreenLambdas {
    public static final ComposableLambda cachedLambda1;
    public static final ComposableLambda cachedLambda2;
    public static final ComposableLambda cachedLambda3;
    public static final ComposableLambda cachedLambda4;
    public static final ComposableLambda cachedLambda5;
    public static final ComposableLambda cachedLambda6;
    public static final ComposableLambda cachedLambda7;

    static {
        // Every instance receives the same third argument, false; only the key and the wrapped
        // lambda's kind differ.
        ComposableLambda composableLambda = new ComposableLambda(2134309889, new ComposeScreenLambda(20), false);
        cachedLambda1 = composableLambda;

        ComposableLambda composableLambda2 = new ComposableLambda(35565887, new ComposeScreenLambda(21), false);
        cachedLambda2 = composableLambda2;

        // Slots 3 and 7 wrap a LambdaDispatcher, and the rest wrap a ComposeScreenLambda.
        ComposableLambda composableLambda3 = new ComposableLambda(580082138, new LambdaDispatcher(24), false);
        cachedLambda3 = composableLambda3;

        ComposableLambda composableLambda4 = new ComposableLambda(-158125832, new ComposeScreenLambda(22), false);
        cachedLambda4 = composableLambda4;

        ComposableLambda composableLambda5 = new ComposableLambda(202748641, new ComposeScreenLambda(23), false);
        cachedLambda5 = composableLambda5;

        ComposableLambda composableLambda6 = new ComposableLambda(-169628171, new ComposeScreenLambda(24), false);
        cachedLambda6 = composableLambda6;

        ComposableLambda composableLambda7 = new ComposableLambda(-2005624898, new LambdaDispatcher(25), false);
        cachedLambda7 = composableLambda7;
    }
}
