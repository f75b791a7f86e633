/*
 * Creates three ComposableLambda instances once, during class initialization, and exposes them as
 * shared static fields. Each wraps a content object picked by its constructor number, with a fixed
 * integer key and false as the third argument.
 */
package app.auth2;

import app.srsp.LambdaDispatcher;
import composition.ComposableLambda;
import app.settings.ComposeScreenLambda;

public abstract class ComposableSingletons {

	public static final ComposableLambda lambda1;

	public static final ComposableLambda lambda2;
	public static final ComposableLambda lambda3;

	static {
	      LambdaDispatcher firstContent = new LambdaDispatcher(15);
	      lambda1 = new ComposableLambda(2091074289, firstContent, false);

	      ComposeScreenLambda secondContent = new ComposeScreenLambda(9);
	      lambda2 = new ComposableLambda(-1004525637, secondContent, false);
	      ComposeScreenLambda thirdContent = new ComposeScreenLambda(10);
	      lambda3 = new ComposableLambda(-1931577626, thirdContent, false);
	   }
}
