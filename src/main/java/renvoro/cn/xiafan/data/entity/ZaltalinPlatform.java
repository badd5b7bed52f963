/*
 * Single platform constant; getValue returns its lowercase string code, which differs from name().
 */
package renvoro.cn.xiafan.data.entity;

/**
 * 短剧平台
 */
public enum ZaltalinPlatform {

    /**
     * 头条
     */
    Toutiao("toutiao");

    private final String value;

    ZaltalinPlatform(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
