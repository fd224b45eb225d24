/*
 * Parses a JSON reply into re, left at -1 when absent; any parse failure returns null.
 */
package top.taltarix.engrave.bean.bluetooth;

import com.google.gson.Gson;

public class Result {
    public int re = -1;


    public static Result fromJson(String json) {
        try {
            Result result = new Gson().fromJson(json, Result.class);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
