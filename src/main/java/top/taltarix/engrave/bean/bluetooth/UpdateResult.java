/*
 * Parses a JSON update reply into update, -1 when the key is missing; on any parse error it
 * returns null.
 */
package top.taltarix.engrave.bean.bluetooth;

import com.google.gson.Gson;

public class UpdateResult {
    public int update = -1;

    public static UpdateResult fromJson(String json) {
        try {
            UpdateResult result = new Gson().fromJson(json, UpdateResult.class);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
