/*
 * Function object whose b() returns System.currentTimeMillis() boxed as a Long. The shared
 * INSTANCE passes the superclass arity 0, the System owner class, the method name and its JVM
 * descriptor.
 */
package app.image;

public final class CurrentTimeMillisFunction extends pa.i_2 implements oa.a_2 {
   public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public Object b() {
      return System.currentTimeMillis();
   }
}
