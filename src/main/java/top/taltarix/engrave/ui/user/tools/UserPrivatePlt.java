/*
 * Behavior-free record of one private plt entry, whose public fields callers read and set
 * directly.
 */
package top.taltarix.engrave.ui.user.tools;

public class UserPrivatePlt {
    public long uid;
    public int id;
    public String plt;
    public String thumb;
    public long createtime;
    public String keyword;
    public String title;
    public int cid;
    public long size;
    public long updatetime;
}
