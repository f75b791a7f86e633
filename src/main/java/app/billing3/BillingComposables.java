/*
 * Builds three shared d1.d_2 values once, in the static initializer, each wrapping its own content
 * lambda object (one ComponentLambda, two IndexedContent with different indexes) together with a
 * fixed int and false.
 */
package app.billing3;

import common.IndexedContent;

import components.ComponentLambda;

public abstract class BillingComposables {
    public static final d1.d_2 staticContent;
    public static final d1.d_2 primaryContent;
    public static final d1.d_2 secondaryContent;

    static {
        ComponentLambda staticLambda = new ComponentLambda(14);
        staticContent = new d1.d_2(-806583520, staticLambda, false);
        IndexedContent primaryLambda = new IndexedContent(7);
        primaryContent = new d1.d_2(-2050484887, primaryLambda, false);
        IndexedContent secondaryLambda = new IndexedContent(8);
        secondaryContent = new d1.d_2(-1496891029, secondaryLambda, false);
    }
}
