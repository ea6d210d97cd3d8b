/*
 * Holds two reflection helpers. resolveVersion returns the first ls3 result in the list that is
 * not 2. AccessibleObjectChecker decides once, when the class loads, how canAccess checks are
 * made.
 */
package com.ixvonix.lib;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ReflectionAccessHelper {
    /**
     * Walks the list in order. For entries returning 2, 3 and 0 the result is 3. An empty list, or
     * one where every entry returns 2, yields 1.
     */
    public static int resolveVersion(Class clazz, List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            int result = ((ls3) it.next()).a();
            if (result != 2) {
                return result;
            }
        }
        return 1;
    }

    public abstract static class AccessibleObjectChecker {
        public static final AccessibleObjectChecker CHECKER;

        public abstract boolean canAccess(Object obj, AccessibleObject accessibleObject);

        static {
            // AccessibleObject.canAccess exists only from Java 9 on; otherwise everything counts as accessible.
            Method found;
            if (zx1.a >= 9) {
                try {
                    found = AccessibleObject.class.getDeclaredMethod("canAccess", new Class[]{Object.class});
                } catch (NoSuchMethodException e) {
                    found = null;
                }
            } else {
                found = null;
            }
            final Method method = found;
            // The lookup runs only once, and its result is captured in the final local so the
            // anonymous checker can reuse the Method on every call. Any failure in the reflective
            // call, including one thrown inside canAccess, comes back as a RuntimeException.
            CHECKER = method != null ? new AccessibleObjectChecker() {
                @Override
                public boolean canAccess(Object obj, AccessibleObject object) {
                    try {
                        return ((Boolean) method.invoke(object, new Object[]{obj})).booleanValue();
                    } catch (Exception e) {
                        throw new RuntimeException("Failed invoking canAccess", e);
                    }
                }
            } : new AccessibleObjectChecker() {
                @Override
                public boolean canAccess(Object obj, AccessibleObject object) {
                    return true;
                }
            };
        }
    }
}
