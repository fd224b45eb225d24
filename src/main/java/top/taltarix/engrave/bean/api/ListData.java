/*
 * Generic list payload: a total count and one list of items of type T.
 */
package top.taltarix.engrave.bean.api;

import java.util.List;

public class ListData<T> {

    public int total;
    public List<T> list;
}
