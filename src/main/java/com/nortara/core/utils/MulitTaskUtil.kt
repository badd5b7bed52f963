/*
 * Runs a batch of handlers that may each finish later, and reports once when all of them have
 * finished. Callers queue handlers with addTask. execute then wraps each queued entry in a Task
 * bound to this instance and calls every handler. Each handler calls finish on its Task, which
 * records a successful result. When the last outstanding Task finishes, onCompleted receives a
 * copy of the results and all state is cleared. If a LifecycleOwner is given, its destruction
 * resets the batch and detaches outstanding Tasks, so later finish calls are ignored.
 */
package com.nortara.core.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Vector

class MulitTaskUtil(lifecycle: LifecycleOwner?) {
    class TaskEntry(
        val payload: Any?, val handler: (Task) -> Unit,
    )

    /**
     * owner is cleared after finish, so a second finish call does nothing.
     */
    class Task(val payload: Any?, private var owner: MulitTaskUtil?) {
        fun finish() {
            owner?.onTaskSuccess(this)
            owner = null
        }

        fun detach() {
            owner = null
        }
    }

    private val entries by lazy {
        Vector<TaskEntry>()
    }

    private val tasks by lazy {
        Vector<Task>()
    }

    private val results by lazy {
        Vector<TaskResult>()
    }

    private var onCompleted: (((List<TaskResult>) -> Unit))? = null

    class TaskResult(
        val task: Any?, val success: Boolean,
    )

    init {
        lifecycle?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                reset()
                lifecycle.lifecycle.removeObserver(this)
            }
        })
    }

    fun addTask(payload: Any? = null, taskHandler: (task: Task) -> Unit): Boolean {
        // Returns false while a batch is still running, so entries cannot be queued mid-execution.
        if (hasPendingTasks()) {
            return false
        }
        entries.add(
            TaskEntry(
                payload, taskHandler
            )
        )
        return true
    }

    fun hasPendingTasks(): Boolean {
        return tasks.isNotEmpty()
    }

    fun onTaskSuccess(task: Task) {
        finishTask(task, true)
    }

    private fun finishTask(task: Task, success: Boolean) {
        // The task is removed before the size check so that only the last finisher triggers
        // completion: with two tasks, the second finish brings the size to 0.
        tasks.remove(task)
        results.add(TaskResult(task.payload, success))
        // The callback fires only when the last task finishes, with a copy of the results, then
        // everything is reset.
        if (tasks.size == 0) {
            onCompleted?.invoke(results.toList())
            reset()
        }
    }

    private fun reset() {
        results.clear()
        entries.clear()
        tasks.forEach {
            it.detach()
        }
        tasks.clear()
        onCompleted = null
    }

    fun execute(onCompleted: (List<TaskResult>) -> Unit) {
        tasks.clear()
        results.clear()
        // With no tasks added, nothing would ever finish, so the empty batch completes at once.
        if (entries.isEmpty()) {
            onCompleted(emptyList())
            return
        }
        this@MulitTaskUtil.onCompleted = onCompleted
        // All Tasks are registered before any handler runs, so a handler that finishes at once
        // leaves tasks non-empty and cannot complete the batch early.
        val tmp = LinkedHashMap<TaskEntry, Task>()
        entries.forEach {
            val task = Task(
                it.payload, this
            )
            tasks.add(task)
            tmp[it] = task
        }
        tmp.forEach {
            it.key.handler(it.value)
        }
        tmp.clear()
        // Entries are consumed here, so running the batch again needs the tasks to be added again.
        entries.clear()
    }
}
