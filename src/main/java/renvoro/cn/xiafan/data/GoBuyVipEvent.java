package renvoro.cn.xiafan.data;

/**
 * Go Buy Vip Event
 */
public final class GoBuyVipEvent implements FastEvent {
}
