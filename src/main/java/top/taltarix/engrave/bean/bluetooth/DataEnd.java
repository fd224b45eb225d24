/*
 * Parses a JSON reply carrying a data length string; any parse error yields null instead of an
 * exception.
 */
package top.taltarix.engrave.bean.bluetooth;

import com.google.gson.Gson;

public class DataEnd {
    public String dataLength;


    public static DataEnd fromJson(String json) {
        try {
            return new Gson().fromJson(json, DataEnd.class);
        } catch (Exception e) {
            return null;
        }
    }
}
