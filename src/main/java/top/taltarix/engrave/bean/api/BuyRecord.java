/*
 * Holds one purchase record: buyer id, order numbers, the bought material's id, title and type,
 * payment method, price, payer and times.
 */
package top.taltarix.engrave.bean.api;

public class BuyRecord {

    public int id;
    public int uid;
    public String orderno;
    public int mid;
    public String material_title;
    public int material_type;
    public long createtime;
    public long updatetime;
    public int pay_type; //支付方式
    public float price;
    public String pay_orderno;

    public String pay_account; //消费者
    public long paytime;
}
