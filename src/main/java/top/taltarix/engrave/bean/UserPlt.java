/*
 * Carries one user plt entry with its file, thumbnail, size, title, keywords, usage count and
 * timestamps; it is Serializable.
 */
package top.taltarix.engrave.bean;

import java.io.Serializable;

public class UserPlt implements Serializable {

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

}
