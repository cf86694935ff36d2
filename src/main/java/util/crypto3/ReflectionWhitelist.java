package util.crypto3;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The classes and methods that an integrity check may see on the call stack: its callers add each
 * {@link Class} or {@link java.lang.reflect.Method} and hand the list to {@link CipherEngine}. It is the type
 * that {@link CipherEngine} first named {@link ISUserInfoCallback}.
 */
public class ReflectionWhitelist<T> extends ArrayList<T> implements ISUserInfoCallback {

    /** Adds a method to the list. */
    @SuppressWarnings("unchecked")
    public boolean addMethod(Method method) {
        return add((T) method);
    }

    /** Adds a class to the list. */
    @SuppressWarnings("unchecked")
    public boolean addClass(Class<?> type) {
        return add((T) type);
    }
}
