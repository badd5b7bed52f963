// Stand-in for ByteDance AppLog's IOaidObserver (com.bytedance.applog), an analytics SDK that is not served;
// the code only names the type.
package com.bytedance.applog;

/**
 * Lacks AppLog's onOaidLoaded callback.
 */
public interface IOaidObserver {
}
