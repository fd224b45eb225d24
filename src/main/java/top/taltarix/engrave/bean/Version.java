/*
 * Holds an app version update: old and new version names, code, download address, notes, size and
 * enforce flag.
 */
package top.taltarix.engrave.bean;

public class Version {
    public String newversion;
    public String oldversion;
    public String downloadurl;
    public String content;
    public int enforce;
    public int version_code;
    public long packagesize;
    public long createtime;

    /**
     * 获取文件名，即下载地址中从最后一个“/”起的部分（含“/”）；没有“/”时返回 null。
     */
    public String getApkName() {
        String name = null;
        // downloadurl must be set before this call; for example "a/b/x.apk" yields "/x.apk",
        // keeping the leading slash.
        int start = downloadurl.lastIndexOf("/");
        if (start != -1) {
            name = downloadurl.substring(start);
        }
        return name;
    }
}
