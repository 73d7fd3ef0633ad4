package app.main

import android.content.Intent
import app.browser.LinkFragment
import com.videodownloader.zfacedownloader.MainActivity

class IntentTextRunnable(private val intent: Intent, private val activity: MainActivity): Runnable{
    override fun run() {
        // Throws if the "text" extra is absent.
        val text = intent.getStringExtra("text")!!
        // Removed from both intents so the same link is handled once.
        intent.removeExtra("text")
        activity.intent.removeExtra("text")
        activity.binding.viewPager.currentItem = 2
        val frag = activity.supportFragmentManager.findFragmentByTag("f" + 2) as LinkFragment
        frag.showLink(text)
    }
}
