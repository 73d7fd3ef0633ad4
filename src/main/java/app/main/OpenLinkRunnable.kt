package app.main

import app.browser.DownloadFragment
import com.videodownloader.zfacedownloader.MainActivity

class OpenLinkRunnable(private val activity: MainActivity, private val text: String) : Runnable  {
    override fun run() {
        activity.binding.viewPager.setCurrentItem(2)
        // Tab fragments are tagged "f" + position; position 2 must hold a DownloadFragment. The
        // pager builds it on a later pass, so until then the link waits for it.
        val frag = activity.supportFragmentManager.findFragmentByTag("f"+2) as DownloadFragment?
        if (frag == null) activity.binding.viewPager.post(this) else frag.showLink(text)
    }
}
