/*
 * Extension that hands any FastEvent to the default EventBus.
 */
package renvoro.cn.xiafan.data

import org.greenrobot.eventbus.EventBus

/**
 * 通过事件总线发送事件
 */
fun FastEvent.post() {
    EventBus.getDefault().post(this)
}
