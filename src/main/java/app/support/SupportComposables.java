/*
 * Static holder for the support screen's composable pieces. Each field is a ComposableLambda built
 * once during class initialization around a dispatcher object, whose int argument picks the body
 * to run. Only closeIcon, deleteIcon and closeDialog wrap SupportLambda. With kinds 0, 1 and 2
 * they draw a close icon, a delete icon and the close-dialog title text.
 */
package app.support;

import content.ContentLambda;

import app.srsp.LambdaDispatcher;

import lambdas.ComposableLambda;

import app.settings.ComposeScreenLambda;

public abstract class SupportComposables {
    public static final ComposableLambda closeDialog;
    public static final ComposableLambda attachmentRow;
    public static final ComposableLambda topicRow;
    public static final ComposableLambda topBar;
    public static final ComposableLambda divider;
    public static final ComposableLambda closeIcon;
    public static final ComposableLambda bodyText;
    public static final ComposableLambda footer;
    public static final ComposableLambda linkRow;
    public static final ComposableLambda deleteIcon;

    static {
        // Each ComposableLambda gets its own numeric key as its first argument, and no two fields
        // share a key. The dispatcher's int, not the field name, decides what the lambda runs.
        topBar = new ComposableLambda(-1876327204, new LambdaDispatcher(26), false);
        bodyText = new ComposableLambda(1487282270, new LambdaDispatcher(27), false);
        footer = new ComposableLambda(1636499087, new LambdaDispatcher(28), false);
        divider = new ComposableLambda(227568627, new ContentLambda(1), false);
        closeIcon = new ComposableLambda(-1328043542, new SupportLambda(0), false);
        attachmentRow = new ComposableLambda(-749161863, new ComposeScreenLambda(25), false);
        deleteIcon = new ComposableLambda(-1118746063, new SupportLambda(1), false);
        linkRow = new ComposableLambda(77334748, new ComposeScreenLambda(26), false);
        topicRow = new ComposableLambda(-1910048213, new ComposeScreenLambda(27), false);
        closeDialog = new ComposableLambda(806242800, new SupportLambda(2), false);
    }
}
