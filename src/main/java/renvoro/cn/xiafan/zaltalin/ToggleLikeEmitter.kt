package renvoro.cn.xiafan.zaltalin

import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.event.ZaltalinAction
import renvoro.cn.xiafan.data.event.ZaltalinActionEvent

class ToggleLikeEmitter(
    private val zaltalin: Zaltalin,
    private val liked: Boolean
) {
    suspend fun emit() {
        // Sends a copy so listeners never share the live Zaltalin instance with this emitter's
        // caller.
        FlowEventBut.zaltalinActionEvent.emit(
            ZaltalinActionEvent(
                zaltalin.copy(),
                ZaltalinAction.Like,
                liked
            )
        )
    }

}
