/*
 * Behavior-free record of one private image entry, whose public fields callers read and set
 * directly.
 */
package top.taltarix.engrave.ui.user.tools;

public class UserPrivateImage {
    public long uid;
    public int id;
    public String image;
    public long createtime;
    public String thumb;
    public String title;
    public String keyword;
    public int cid;
    public long size;
    public long updatetime;
    public String resolution;
}
