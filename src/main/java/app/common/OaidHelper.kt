/*
 * Obtains a device identifier through the MSA SDK once and caches it in memory and under the MMKV
 * key "savedOaid". requestOaid answers at once from the cache; otherwise it queues the caller, and
 * only the first queued caller starts the SDK while initInProgress is set. Every outcome of that
 * start ends in notifyCallbacks: failure, an exception, or the SDK calling onOaidSupplier.
 * notifyCallbacks delivers the result, empties the queue and clears the flag, so a later request
 * can retry.
 */
package app.common

import app.config.AppConfig2
import app.ui.util.closeReader
import app.safe.safeCall
import com.mivavik.fast.core.FastCore
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean

object OaidHelper {

    /**
     * 运行时读取到的msa算法生成的oaid
     */
    var oaid: String? = null
    private val initInProgress = AtomicBoolean(false)
    private val callbacks by lazy { ArrayList<(String?) -> Unit>() }

    private fun saveOaid(oaid: String?) {
        this.oaid = oaid
        MMKV.defaultMMKV().encode("savedOaid", oaid)
    }

    /**
     * Reads MMKV only while the in-memory value is null, so until an id is saved every call reads
     * storage again.
     */
    fun getSavedOaid(): String? {
        if (oaid == null) {
            oaid = MMKV.defaultMMKV().getString("savedOaid", null)
        }
        return oaid
    }

    fun hasSavedOaid(): Boolean {
        return getSavedOaid() != null
    }

    fun requestOaid(onOaid: (String?) -> Unit) {
        if (hasSavedOaid()) {
            onOaid(getSavedOaid())
            return
        }

        // Queued before the flag check, so callers that arrive during a running init still receive
        // its result.
        callbacks.add(onOaid)

        // 防止重复初始化
        if (initInProgress.getAndSet(true)) return

        // The certificate is the asset text from readPemAsset; an unsupported device or a rejected
        // certificate fails every queued caller with null.
        if (canInitSdk() && MdidSdkHelper.InitCert(FastCore.context, readPemAsset())) {
            MdidSdkHelper.setGlobalTimeout(3000)
            try {
                val errCode = MdidSdkHelper.InitSdk(
                    FastCore.context,
                    AppConfig2.isDebugMode,
                    true,
                    false,
                    false,
                    ::onOaidSupplier
                )
                // 1008610 以外的返回码直接按失败处理
                if (errCode != 1008610) {
                    notifyCallbacks(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                notifyCallbacks(null)
            }
        } else {
            notifyCallbacks(null)
        }
    }

    private fun canInitSdk(): Boolean {
        // A null abi does not block the SDK; only an x86 abi or a failure to load the native
        // library does.
        val abi = safeCall {
            val inp = Runtime.getRuntime().exec("getprop ro.product.cpu.abi").inputStream

            val reader = BufferedReader(InputStreamReader(inp))
            reader.readLine()
        }
        return try {
            // 部分设备不支持SDK
            if (abi?.contains("x86") == true) {
                false
            } else {
                System.loadLibrary("msaoaidsec")
                true
            }
        } catch (e: Throwable) {
            false
        }
    }

    fun readPemAsset(pemAssetFileName: String = "${FastCore.context.packageName}.cert.pem"): String {
        var bPrint: BufferedReader? = null
        val builder = StringBuilder()
        try {
            bPrint = BufferedReader(InputStreamReader(FastCore.context.assets.open(pemAssetFileName)))
            var line: String?
            while (bPrint.readLine().also { line = it } != null) {
                builder.append(line)
                builder.append('\n')
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeReader(bPrint)
        }
        return builder.toString()
    }

    /**
     * Walks the queue newest first and skips any callback whose hashCode was already invoked, so
     * the same lambda queued twice runs once.
     */
    private fun notifyCallbacks(oaid: String?) {
        val invoked = ArrayList<Int>()
        for (i in callbacks.lastIndex downTo 0) {
            val cb = callbacks.getOrNull(i)?.let {
                if (invoked.contains(it.hashCode()).not()) it
                else null
            }
            cb?.also { invoked.add(it.hashCode()) }?.invoke(oaid)
        }
        callbacks.clear()
        initInProgress.set(false)
    }

    /**
     * An unsupported supplier gives null without saving anything, so the next requestOaid starts
     * the SDK again.
     */
    private fun onOaidSupplier(supplier: IdSupplier) {
        if (supplier.isSupported) {
            saveOaid(supplier.oaid)
            notifyCallbacks(supplier.oaid)
        } else {
            notifyCallbacks(null)
        }
    }

}
