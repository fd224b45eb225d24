/*
 * Carries one official plt entry: its file, thumbnail, size, titles, keywords, usage count and
 * price fields; it is Serializable so it can be passed whole.
 */
package top.taltarix.engrave.bean;

import java.io.Serializable;

public class OfficialPlt implements Serializable {

    public int id;
    public int cid;
    public String plt;
    public String thumb;
    public long size;
    public String title;
    public String keywords;
    public long use_count;
    public long updatetime;
    public long createtime;

    public String title_en;

    public int fee_type;
    public int buy = 0;
    public float fee;

}
