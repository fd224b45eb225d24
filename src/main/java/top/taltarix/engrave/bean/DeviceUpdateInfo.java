/*
 * Describes an update offered for a device: new version name and code, download address, notes,
 * package size and enforce flag.
 */
package top.taltarix.engrave.bean;

public class DeviceUpdateInfo {
    public int did;
    public String newversion;
    public String downloadurl; //下载地址
    public String content;
    public int enforce;
    public Long version_code;
    public Long packagesize;
    public int id;  //版本id
    public Long createtime;



}
