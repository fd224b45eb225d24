/*
 * Untyped API envelope whose data is left as a plain Object, null by default.
 */
package top.taltarix.engrave.bean.api;

public class TestApiResponse {

    public int  code;
    public String msg;
    public Object data = null;
}
