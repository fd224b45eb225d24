/*
 * Parses a JSON print reply into mark, which stays -1 if the key is missing; bad JSON returns
 * null.
 */
package top.taltarix.engrave.bean.bluetooth;

import com.google.gson.Gson;

public class PrintResult {
    public int mark = -1;

    public static PrintResult fromJson(String json) {
        try {
            PrintResult result = new Gson().fromJson(json, PrintResult.class);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
