/*
 * Holds an uploaded file's url, full url and thumbnail.
 */
package top.taltarix.engrave.bean.api;

public class UploadThumb {

    public String url;
    public String fullurl;
    public String thumb;

    /**
     * Sets url and thumb only; fullurl stays null.
     */
    public UploadThumb(String url, String thumb) {
        this.url = url;
        this.thumb = thumb;
    }

}
