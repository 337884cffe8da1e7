/* Stand-in for the maker's base library (not served): emptiness checks. */
package com.example.tomasyb.baselib.util;

import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    /** False for null, empty text, an empty collection or an empty map. */
    public static boolean isNotEmpty(Object obj) {
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        return obj != null;
    }
}
