// Stand-in for ByteDance AppLog's IDBindCallback (com.bytedance.applog.oneid), an analytics SDK that
// is not served; the code only names the type.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
