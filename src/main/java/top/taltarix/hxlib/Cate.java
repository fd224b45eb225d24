package top.taltarix.hxlib;

/**
 * A category node shown by CateSpinnerView: name or name_en by language, pid is the parent id.
 */
public class Cate {
    public int id;
    public int pid;
    public String name;
    public String name_en;

    public Cate() {
    }

    public Cate(int id, int pid, String name, String name_en) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.name_en = name_en;
    }
}
