package app.main

import app.browser.DownloadFragment
import com.videodownloader.zfacedownloader.MainActivity

class OpenLinkRunnable(private val activity: MainActivity, private val text: String) : Runnable  {
    override fun run() {
        activity.binding.viewPager.setCurrentItem(2)
        // Tab fragments are tagged "f" + position; position 2 must hold a DownloadFragment.
        val frag = activity.supportFragmentManager.findFragmentByTag("f"+2) as DownloadFragment
        frag.showLink(text)
    }
}
