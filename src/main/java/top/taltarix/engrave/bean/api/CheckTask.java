/*
 * Pairs a current count with a maximum, and is Serializable so it can be passed whole.
 */
package top.taltarix.engrave.bean.api;

import java.io.Serializable;

public class CheckTask implements Serializable {
    public int count;
    public int max;
}
