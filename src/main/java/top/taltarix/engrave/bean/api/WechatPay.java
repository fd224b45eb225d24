/*
 * Holds the parameters returned for a WeChat payment: app and partner ids, prepay id, timestamp,
 * nonce, package value and signature.
 */
package top.taltarix.engrave.bean.api;

import com.google.gson.annotations.SerializedName;

public class WechatPay {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String timestamp;
    public String noncestr;
    /**
     * "package" is a Java keyword, so Gson maps the JSON key of that name onto packageValue.
     */
    @SerializedName(value = "package")
    public String packageValue;
    public String sign;

    /**
     * Prints every field in single quotes, including sign.
     */
    @Override
    public String toString() {
        return "WechatPay{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
