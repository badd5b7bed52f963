/*
 * Reads the package manager's installed package list and checks it for one package name at a time;
 * each check reads the whole list again.
 */
package app.guide

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo

@SuppressLint("QueryPermissionsNeeded")
fun listInstalledPackages(context: Context): List<PackageInfo> =
    context.packageManager?.getInstalledPackages(0)?.run {
        // A null package manager or result gives an empty list; otherwise the entries are copied
        // into a new mutable list.
        if (isNotEmpty()) {
            val list: MutableList<PackageInfo> = arrayListOf()
            list.addAll(this)
            return@run list
        }
        return@run emptyList<PackageInfo>()
    } ?: emptyList()

fun isWeChatInstalled(context: Context) =
    listInstalledPackages(context).any { packageInfo -> "com.tencent.mm" == packageInfo.packageName }

fun isDouyinInstalled(context: Context) = listInstalledPackages(context).any {
    "com.ss.android.ugc.aweme" == it.packageName
}
