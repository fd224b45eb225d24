/*
 * Behavior-free record of one shared image entry, carrying status and use_count on top of the
 * private image fields.
 */
package top.taltarix.engrave.ui.user.tools;

public class UserSharedImage {
    public long uid;
    public int id;
    public String image;
    public long createtime;
    public String thumb;
    public String title;
    public String status;
    public String keyword;
    public int cid;
    public long use_count;
    public long size;
    public long updatetime;
    public String resolution;
}
