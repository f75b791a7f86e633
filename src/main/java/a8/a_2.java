package a8;

/**
 * Returns the first value from the wrapped provider on every call. h marks "not computed yet".
 */
public final class a_2 implements aa.a_2 {

  public static final Object h = new Object();

  public volatile b_2 f;
  public volatile Object g;

  public static aa.a_2 a(b_2 delegate) {
    // An already-caching provider is returned as is, so double wrapping adds no second lock.
    if ((Object) delegate instanceof a_2) {
      return delegate;
    }

    a_2 ret = new a_2();
    ret.g = h;
    ret.f = delegate;
    return ret;
  }

  @Override
  public final Object get() {
    Object value = g;
    // The volatile read lets the cached path skip the lock. The check is repeated inside the lock.
    if (value == h) {
      synchronized (this) {
        value = g;
        if (value == h) {
          // Care with reentrancy.
          value = f.get();
          Object currentValue = g;
          if ((currentValue != h) && (currentValue != value)) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentValue
                    + " & "
                    + value
                    + ". This is likely due to a circular dependency.");
          }
          g = value;

          // Null out the reference to the provider. We are never going to need it again, so we can
          // make it eligible for GC.
          f = null;
        }
      }
    }
    return value;
  }
}
