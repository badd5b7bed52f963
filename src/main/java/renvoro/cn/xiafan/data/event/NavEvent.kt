/*
 * Tags an activity by its class simple name and hash code.
 */
package renvoro.cn.xiafan.data.event

import android.app.Activity

class NavEvent(val name: String, val code: Int) {
    constructor(activity: Activity) : this(activity::class.java.simpleName, activity.hashCode())

    fun checkRepeat(activity: Activity): Boolean {
        // True for another instance of the same class; false for the tagging instance or any other
        // class.
        return activity::class.java.simpleName == name && activity.hashCode() != code
    }
}
