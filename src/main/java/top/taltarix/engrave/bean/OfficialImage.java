/*
 * Carries one official image: file, thumbnail, size, resolution, keywords, usage count, titles and
 * price fields; it is Serializable so it can be passed as one object.
 */
package top.taltarix.engrave.bean;

import java.io.Serializable;

public class OfficialImage implements Serializable {

    public int buy = 0;
    public int id;
    public int cid;
    public String image;
    public String thumb;
    public long size;
    public String title;
    public String resolution;
    public String keywords;
    public int use_count;
    public long updatetime;
    public long createtime;
    public String title_en;

    public int fee_type;
    public int buy_num;
    public float fee;
}
