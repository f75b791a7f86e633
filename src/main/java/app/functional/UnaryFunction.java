package app.functional;

/**
 * Declares a one-argument function named apply with an untyped result, extending ba.b_2.
 */
public interface UnaryFunction extends ba.b_2 {
    Object apply(Object input);
}
