/*
 * Finds the sun.misc.Unsafe instance by reflection, and can run as a privileged action.
 */
package app.analytics;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeGetter implements PrivilegedExceptionAction {
    public static final Unsafe findUnsafe() throws Exception {
        Unsafe unsafe = null;
        Field[] fields = Unsafe.class.getDeclaredFields();

        // Each declared field of Unsafe is made accessible and read as a static field; the first
        // value that is an Unsafe is returned, or null if no field holds one.
        for (Field field : fields) {
            field.setAccessible(true);
            Object x = field.get(null);
            if (Unsafe.class.isInstance(x)) {
                unsafe = Unsafe.class.cast(x);
                break;
            }
        }

        return unsafe;
    }

    @Override
    public final Object run() throws Exception {
        return findUnsafe();
    }
}
