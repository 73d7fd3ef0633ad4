/*
 * Builds and shows a title-less, non-cancelable dialog from the download layout for one video from
 * a SearchFragment. Its close, download and watch buttons get listeners that receive the dialog,
 * the fragment and the video data, and the download listener also gets the video ID.
 */
package app.browser

import android.app.Dialog
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import com.videodownloader.zfacedownloader.R

class DownloadDialogRunnable(private val fragment: SearchFragment, private val vidData: String, private val vidID: String): Runnable{
    override fun run() {
        val dialog = fragment.activity?.let { Dialog(it) }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches do not dismiss this dialog.
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.download_layout)
        // If the fragment has no activity, dialog is null, the ?. calls above were skipped, and
        // this !! throws.
        val closeBtn: ImageView = dialog!!.findViewById(R.id.close_btn)
        val downloadBtn: Button = dialog.findViewById(R.id.download_btn)
        val watchBtn: Button = dialog.findViewById(R.id.watch_btn)

        closeBtn.setOnClickListener(CloseDialogListener(dialog))
        downloadBtn.setOnClickListener(DownloadVideoListener(dialog, fragment, vidData, vidID))
        watchBtn.setOnClickListener(PlayVideoListener(dialog, fragment, vidData))

        dialog.show()
    }
}
