/*
 * Treats a null JSONArray, or one with no elements, as empty.
 */
package util.misc;

import org.json.JSONArray;

public final class JsonArrayUtils {

    public static boolean isEmpty(JSONArray arr) {
        return arr == null || arr.length() == 0;
    }
}
