// Stand-in for ByteDance AppLog's InitConfig (com.bytedance.applog), an analytics SDK that is not served;
// the code only names the type.
package com.bytedance.applog;

/**
 * Has no (appId, channel) constructor or setters, unlike AppLog's InitConfig.
 */
public class InitConfig {
}
