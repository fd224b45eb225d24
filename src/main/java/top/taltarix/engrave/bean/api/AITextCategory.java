/*
 * Forms a category tree for AI text templates: each node keeps its parent id in pid and its
 * sub-categories in child, with names in two languages, weight and status.
 */
package top.taltarix.engrave.bean.api;

import java.util.ArrayList;

/**
 * AI文字模板分类目录
 */
public class AITextCategory {

    public int id;
    public int pid;
    public String name;
    public String name_en;
    public int weight;
    public String status;
    public long createtime;
    public long updatetime;
    /**
     * Sub-categories of this node; the no-argument constructor leaves it null, so check before
     * iterating.
     */
    public ArrayList<AITextCategory> child;


    public AITextCategory() {
    }

    public AITextCategory(int id, int pid, String name, String name_en, int weight, String status, long createtime, long updatetime, ArrayList<AITextCategory> child) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.name_en = name_en;
        this.weight = weight;
        this.status = status;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.child = child;
    }
}
