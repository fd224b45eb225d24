/*
 * Carries one model record: its identifier, name, thumbnail and two configuration strings.
 */
package top.taltarix.engrave.bean;

public class Model {

    public int id;
    public Long createtime;

    public String model;

    public String thumb;
    public String name;

    public String configJson;

    public String config;

}
