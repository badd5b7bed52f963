package renvoro.cn.xiafan.data;

/**
 * Fast Event
 */
public interface FastEvent {
}
