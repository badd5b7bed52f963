package renvoro.cn.xiafan.data

import app.event.EventBus

/**
 * 通过事件总线发送事件
 */
fun FastEvent.post() {
    // Posts through the shared default bus, so every subscriber on that bus receives it.
    EventBus.default.post(this)
}
