/*
 * Provider that returns the same instance it was constructed with.
 */
package a8;

public final class c_2 implements b_2 {
  public final Object f;

  public c_2(Object instance) {
    f = instance;
  }

  @Override
  public Object get() {
    return f;
  }
}
