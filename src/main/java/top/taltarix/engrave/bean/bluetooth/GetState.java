/*
 * Parses a JSON state reply; state stays -1 when the key is absent, and a malformed string returns
 * null.
 */
package top.taltarix.engrave.bean.bluetooth;

import com.google.gson.Gson;

public class GetState {

    public int state = -1;

    public static GetState fromJson(String json) {
        try {
            GetState state = new Gson().fromJson(json, GetState.class);
            return state;
        } catch (Exception e) {
            return null;
        }

    }
}
