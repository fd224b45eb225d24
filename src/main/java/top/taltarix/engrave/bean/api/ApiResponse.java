/*
 * Generic API envelope: a status code, a message, and the payload typed as T.
 */
package top.taltarix.engrave.bean.api;

public class ApiResponse<T> {

    public int code;
    public String msg;
    public T data;
}
