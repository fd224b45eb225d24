/*
 * Carries one image of the user's own: file, thumbnail, size, resolution, keywords, usage count
 * and timestamps.
 */
package top.taltarix.engrave.bean;

public class UserImage {

    public int id;
    public int cid;
    public String image;
    public String thumb;
    public long size;
    public String title;
    public String resolution;
    public String keywords;
    public int use_count;
    public long createtime;
    public long updatetime;
}
