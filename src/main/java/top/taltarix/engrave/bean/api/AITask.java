/*
 * Holds one AI task record: its type, input text and image, notify value, status, error code and
 * message, a task id string and timestamps.
 */
package top.taltarix.engrave.bean.api;

public class AITask {

    public int id;
    public int uid;
    public int tid;
    public int ai_type;
    public String text;
    public String notify;
    public String img;
    public String status;
    public int errcode;
    public String errmsg;
    public long createtime;
    public long updatetime;
    public long finishtime;
    public String taskid;

}
