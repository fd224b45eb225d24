/*
 * Carries one plt record with its thumbnail, category id, keyword, usage count and timestamps.
 */
package top.taltarix.engrave.bean;

public class Plt {

    public int id;
    public String thumb;
    public int cid;
    public String plt;
    public int use_count;
    public String keyword;
    public long createtime;
    public long updatetime;

    /**
     * Lists every field in declaration order, with string values in single quotes; a null string
     * prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "Plt{" +
                "id=" + id +
                ", thumb='" + thumb + '\'' +
                ", cid=" + cid +
                ", plt='" + plt + '\'' +
                ", use_count=" + use_count +
                ", keyword='" + keyword + '\'' +
                ", createtime=" + createtime +
                ", updatetime=" + updatetime +
                '}';
    }
}
