package app.main

import android.content.Intent
import app.browser.DownloadFragment
import com.videodownloader.zfacedownloader.MainActivity

class IntentTextRunnable(private val intent: Intent, private val activity: MainActivity): Runnable{
    override fun run() {
        // Throws if the EXTRA_TEXT extra is absent.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        // Removed from both intents so the same link is handled once.
        intent.removeExtra(Intent.EXTRA_TEXT)
        activity.intent.removeExtra(Intent.EXTRA_TEXT)
        activity.binding.viewPager.currentItem = 2
        // The pager builds the link page on a later pass; until then ShowLinkRunnable waits for it.
        val frag = activity.supportFragmentManager.findFragmentByTag("f" + 2) as DownloadFragment?
        if (frag == null) activity.binding.viewPager.post(ShowLinkRunnable(activity, text)) else frag.showLink(text)
    }
}
