package renvoro.cn.xiafan.data;

/**
 * Fast Event - 显示购买 VIP 弹窗
 */
public final class ShowBuyVipDialogEvent implements FastEvent {
}
