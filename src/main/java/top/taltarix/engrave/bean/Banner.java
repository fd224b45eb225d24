/*
 * Holds one banner entry: image, link, titles in two languages, status, timestamps and weight.
 */
package top.taltarix.engrave.bean;

public class Banner {

    public int id;
    public String image;
    public String url;
    public String title;
    public String en_title;
    public String status;
    public Long createtime;
    public Long updateTime;

    public int weigh;


    /**
     * Builds a fallback banner whose image comes from the bundled app assets; status and both
     * timestamps stay null.
     */
    public static Banner createDefault() {
        Banner banner = new Banner();
        banner.id = 0;
        banner.title = "默认";
        banner.en_title = "default";
        banner.image = "file:///android_asset/banner.jpg";
        banner.url = "www.vendor.example";
        return banner;
    }
}
