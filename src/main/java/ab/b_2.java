/*
 * Exception handler registered under the w_2.f key. On API levels 26 and 27 only, it forwards each
 * throwable, with the current thread, to the pre-handler that Thread's
 * getUncaughtExceptionPreHandler returns, found by reflection. On any other API level M does
 * nothing.
 */
package ab;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import za.w_2;
import za.x_2;

public final class b_2 extends fa.a_2 implements x_2 {

    /**
     * Starts as this, meaning no lookup yet. After the first lookup it holds the found Method, or
     * null when the lookup failed or the method was not public static, so later calls skip
     * reflection.
     */
    private volatile Object _preHandler;

    public b_2() {
        super(w_2.f);
        this._preHandler = this;
    }

    @Override
    public final void M(fa.f_2 context, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Method method = null;
            Object obj = this._preHandler;
            if (this == obj) {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    }
                } catch (Throwable unused) {
                    // No pre-handler available; method stays null
                }
                this._preHandler = method;
            } else {
                method = (Method) obj;
            }
            // The method is static, so the receiver is null; a result that is not an
            // UncaughtExceptionHandler is ignored.
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            if (invoke instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
            } else {
                uncaughtExceptionHandler = null;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
