/*
 * Holds the result of an upload: a url and a full url.
 */
package top.taltarix.engrave.bean.api;

public class Upload {

    public String url;
    public String fullurl;
}
