/*
 * Holds one payment order: user, order number, expiry, material id and type, status, fee, payment
 * reference, account, result and pay time.
 */
package top.taltarix.engrave.bean.api;

public class Order {

    public int id;
    public int uid;
    public String orderno;
    public int expire;
    public int mid;
    public int createtime;
    public int updatetime;
    public int status;
    public int remark;
    public int material_type;
    public float fee;
    public String pay_orderno;
    public int paytime;

    public String pay_account; //支付账户
    public String pay_result;
}
