/*
 * Three strategy types with int codes 0 to 2. getValue returns the code, which equals ordinal()
 * only while declaration order stays unchanged.
 */
package renvoro.cn.xiafan.data.entity;

/**
 * 短剧用户策略类型
 */
public enum ZaltalinUserStrategyType {

    /**
     * 广告解锁次数
     */

    AdUnlockCount(0),

    /**
     * 天
     */
    Day(1),

    /**
     * 分钟
     */
    Minute(2);

    private final int value;

    ZaltalinUserStrategyType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
