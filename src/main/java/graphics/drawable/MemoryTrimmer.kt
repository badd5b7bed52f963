/*
 * Forwards system trim-memory and low-memory callbacks to a weakly held ResourceHolder and tracks
 * online state from a connectivity monitor. When a callback finds the holder already collected,
 * the trimmer releases itself by unregistering from the context and shutting the monitor down.
 * Trim callbacks arrive only after register is called.
 */
package graphics.drawable

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import b0.ConnectivityMonitor
import b0.ConnectivityMonitorFactory
import b0.NoOpMonitor
import t.ResourceHolder
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class MemoryTrimmer(
    cache: ResourceHolder,
    private val context: Context,
    monitorNetwork: Boolean
) : ComponentCallbacks2, ConnectivityMonitor.ConnectivityListener {

    /**
     * Held weakly so the trimmer doesn't keep the cache alive.
     */
    private val cacheRef = WeakReference(cache)
    private val released = AtomicBoolean(false)
    private val monitor: ConnectivityMonitor

    @Volatile
    private var online: Boolean

    init {
        if (monitorNetwork) {
            cache.diagnostics()
            monitor = ConnectivityMonitorFactory.createMonitor(context, this, null)
        } else {
            // Without network monitoring, a no-op monitor stands in, so the rest of the code never
            // null-checks it.
            monitor = NoOpMonitor()
        }
        // Seeds the state from the monitor; later changes come through onConnectivityChanged.
        online = monitor.isOnline()
    }

    override fun onTrimMemory(level: Int) {
        cacheRef.get()?.run {
            this.diagnostics()
            this.trimMemory(level)
        } ?: run { release() }
    }

    override fun onLowMemory() {
        // Low memory is handled as the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (cacheRef.get() == null) {
            release()
        }
    }

    override fun onConnectivityChanged(connected: Boolean) {
        cacheRef.get()?.run {
            this.diagnostics()
            online = connected
        } ?: run { release() }
    }

    fun isOnline(): Boolean = online

    fun register() {
        context.registerComponentCallbacks(this)
    }

    fun release() {
        // getAndSet makes release run once even if several callbacks race to it.
        if (released.getAndSet(true)) return
        context.unregisterComponentCallbacks(this)
        monitor.shutdown()
    }
}
