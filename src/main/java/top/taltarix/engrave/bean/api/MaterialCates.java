/*
 * Wraps a list of top-level material categories under the data field.
 */
package top.taltarix.engrave.bean.api;

import java.util.List;

public class MaterialCates {
    public List<MaterialCate> data;
}
