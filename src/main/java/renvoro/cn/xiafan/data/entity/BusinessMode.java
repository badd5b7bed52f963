/*
 * Two business modes, each carrying a fixed int code, 1 or 2, returned by getValue.
 */
package renvoro.cn.xiafan.data.entity;

/**
 * 业务模式
 */
public enum BusinessMode {

    /**
     * 便宜也可以
     */
    Penny(1),

    /**
     * 广告解锁
     */
    AdUnlock(2);

    private final int value;

    BusinessMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
