/*
 * Update record; checkUpdate compares its version against the installed versionCode.
 */
package com.nortara.core.update

data class AppUpdateData(
    var update_content: String? = null,
    var download_package_url: String? = null,
    var version: Long = 0,
    var version_name: String? = null,
)
