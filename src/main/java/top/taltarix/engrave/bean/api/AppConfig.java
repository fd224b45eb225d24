/*
 * Holds app configuration, which here is only regType, set through the constructor or directly.
 */
package top.taltarix.engrave.bean.api;

public class AppConfig {

    public AppConfig(int regType) {
        this.regType = regType;
    }

    public AppConfig() {
    }

    public int regType;
}
