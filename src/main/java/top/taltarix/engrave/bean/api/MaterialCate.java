/*
 * Extends the library Cate with a child list so material categories can nest into a tree.
 */
package top.taltarix.engrave.bean.api;

import java.util.ArrayList;

import top.taltarix.hxlib.Cate;

public class MaterialCate extends Cate {
    public ArrayList<MaterialCate> child;

    public MaterialCate() {
        super();
    }

    public MaterialCate(int id, int pid, String name, String name_en, ArrayList<MaterialCate> child) {
        super(id, pid, name, name_en);
        this.child = child;
    }

    /**
     * Leaves child null, so callers must handle a node with no list.
     */
    public MaterialCate(int id, int pid, String name, String name_en) {
        super(id, pid, name, name_en);
    }
}
