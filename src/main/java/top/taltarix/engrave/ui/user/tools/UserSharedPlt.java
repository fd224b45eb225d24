/*
 * Behavior-free record of one shared plt entry with status and use_count, and Java serialization
 * can write and restore it because it implements Serializable.
 */
package top.taltarix.engrave.ui.user.tools;

import java.io.Serializable;

public class UserSharedPlt implements Serializable {
    public long uid;
    public int id;
    public String plt;
    public long createtime;
    public String thumb;
    public String title;
    public String status;
    public String keyword;
    public int cid;
    public long use_count;
    public long size;
    public long updatetime;
}
