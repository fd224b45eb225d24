/*
 * Holds one AI text template in two languages, its category id, usage count and timestamps; it is
 * Serializable.
 */
package top.taltarix.engrave.bean.api;

import java.io.Serializable;

/**
 *  AI模版
 */
public class AITextTemplate implements Serializable {

    public int id;
    public int cid;   //分类id 
    public String text;
    public String text_en;
    public long usecount;
    public long updatetime;
    public long createtime;


}
