/*
 * Downloads an update package and hands it to the system installer, with the dialog showing
 * progress meanwhile. onViewCreated starts DownloadUtil.download with this dialog as the listener.
 * DownloadUtil then reports through the three callbacks: onDownloading refreshes the progress bar
 * and texts, onDownloadSuccess launches installation and closes, and onDownloadFailed shows a
 * toast and closes. Every view or dismiss step is posted to the main dispatcher of the dialog's
 * lifecycleScope.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogDownloadFileBinding
import ui.container.BaseDialog
import ui.container.DialogParams
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.util.ScreenUtils
import com.nortara.core.update.AppUpdateData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.download.DownloadUtil

class AppUpdateDialog(private val updateData: AppUpdateData? = null) :
    BaseDialog<DialogDownloadFileBinding>(), DownloadUtil.OnDownloadListener {

    override fun createBinding(inflater: LayoutInflater) =
        DialogDownloadFileBinding.inflate(inflater)

    override fun createParams(): DialogParams {
        return DialogParams.create().apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ScreenUtils.getScreenWidth(requireActivity()) - dpToPxRounded(70)
            backgroundColor = getColorCompat(R.color.black_translucency_60)

            // The user cannot close the dialog with back or an outside tap, so only the download
            // callbacks dismiss it.
            cancelable = false
            canceledOnTouchOutside = false
        }
    }

    /**
     * 文件下载成功，调用系统的安装包安装
     */
    override fun onDownloadSuccess(file: File?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The installer receives a content URI instead of a file path, so it needs this read grant
        // to open the package.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            activity?.let {
                // `file ?: return` leaves onDownloadSuccess entirely when file is null, so no
                // installer starts and the dialog is not dismissed. The authority must match a
                // FileProvider declared for this package that shares the download directory.
                FileProvider.getUriForFile(it, it.packageName + ".provider", file ?: return)
            },
            "application/vnd.android.package-archive"
        )
        activity?.startActivity(intent)
        lifecycleScope.launch(Dispatchers.Main) {
            dismiss()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If updateData or its URL is null, no download starts and no callback ever arrives.
        val downloadUrl = updateData?.download_package_url
        val downloadDir = view.context.filesDir.absolutePath + "/download"
        downloadUrl?.let {
            DownloadUtil.download(downloadUrl, downloadDir, this)
        }
    }

    override fun onDownloadFailed() {
        // Posted to the main dispatcher so the toast and dismiss run on the UI thread, whatever
        // thread the listener is called on.
        lifecycleScope.launch(Dispatchers.Main) {
            showToast(getStringRes(R.string.download_file_fail))
            dismiss()
        }
    }

    override fun onDownloading(progress: Int, downloaded: Long, total: Long) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.cpbDownload.setProgress(progress)
            // For example, progress 42 shows "42%"; the right text formats the raw downloaded and
            // total counts.
            binding.tvProgressLeft.text = "$progress%"
            binding.tvProgressRight.text = getFormattedString(R.string.download_file_progress_text, downloaded, total)
        }
    }

}
