/*
 * Holds device info: ssid, version number and uid, and turns the number into a readable version
 * string.
 */
package top.taltarix.engrave.bean.bluetooth;

public class GetInfo {

    public String ssid;
    public Long ver;
    public String uid;


    public GetInfo(String ssid, Long ver, String uid) {
        this.ssid = ssid;
        this.ver = ver;
        this.uid = uid;
    }

    public GetInfo() {

    }

    /**
     * 返回版本号
     */
    public String versionName() {
        // ver 105 gives "1.05" and ver 100 gives "1.0"; a null ver throws when it is unboxed.
        String version = "" + ver / 100.00;
        return version;
    }

}
