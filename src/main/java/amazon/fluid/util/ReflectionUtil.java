package amazon.fluid.util;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Contains helper methods for usages of reflection.
 */
public final class ReflectionUtil {
    public static final String LOG_TAG = ReflectionUtil.class.getName();

    /**
     * Retrieves the requested method.
     *
     * @param clazz         class to search declared methods of.
     * @param methodName    the name of the method to retrieve.
     * @param checkSuper    {@code true} if the method should search the superclass for the method.
     * @param parameterType parameters that are part of the method
     * @return the method, otherwise {@code null} if the method is not found.
     */
    public static Method getMethod(final Class<?> clazz, final String methodName, final boolean checkSuper, final Class<?>... parameterType) {
        if (clazz == null) {
            throw new IllegalArgumentException("No class provided");
        }

        try {
            // getDeclaredMethod only finds methods declared on this exact class, so inherited ones
            // are reached through the superclass walk below.
            final Method method = clazz.getDeclaredMethod(methodName, parameterType);
            method.setAccessible(true);
            return method;
        } catch (final SecurityException e) {
            Log.e(LOG_TAG, "Not able to access method: " + methodName + ", from class: " + clazz + ", params: " + parameterType, e);
            return null;
        } catch (final NoSuchMethodException e) {
            // The search goes up the superclass chain until Object's parent, which is null, and
            // then returns null. A SecurityException stops the search at once.
            if (checkSuper) {
                final Class<?> superClass = clazz.getSuperclass();
                if (superClass != null) {
                    return getMethod(superClass, methodName, checkSuper, parameterType);
                }
            }
            return null;
        }
    }
}
