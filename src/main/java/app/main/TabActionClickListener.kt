/*
 * Runs the current tab's action: it opens a fixed watch page on tab 0, reloads tab 1, loads the
 * typed link on tab 2, or searches on tab 3. Each branch finds its fragment by tag with a non-null
 * cast, so it throws if that fragment is absent or has another type.
 */
package app.main

import android.net.Uri
import android.view.View
import app.browser.DownloadFragment
import app.browser.SearchFragment
import app.browser.VideoPageFragment
import app.browser.WebViewFragment
import com.videodownloader.zfacedownloader.MainActivity

class TabActionClickListener(private val activity: MainActivity): View.OnClickListener {
    // Runs the action of the tab currently shown; tab fragments are tagged "f" + position
    override fun onClick(v: View?) {
        // Positions other than 0 to 3 do nothing.
        when (activity.binding.viewPager.currentItem) {
            0 -> {
                val frag = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.viewPager.currentItem) as WebViewFragment
                frag.webView.loadUrl("https://m.facebook.com/watch/")
                frag.swipeRefresh.isRefreshing = true
            }
            1 -> {
                val frag = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.viewPager.currentItem) as VideoPageFragment
                frag.swipeRefresh.isRefreshing = true
                frag.webView.reload()
            }
            2 -> {
                val frag = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.viewPager.currentItem) as DownloadFragment
                frag.swipeRefresh.isRefreshing = true
                // A link loads only if the text is non-empty and contains ".com". For example,
                // "example.com/v" loads, but "example.org" just stops the spinner.
                if (frag.edt.text.isNotEmpty() && frag.edt.text.contains(".com")) {
                    // When offline, the bundled error page loads instead of the typed text.
                    val url = if (frag.isNetworkAvailable()) frag.edt.text.toString() else "file:///android_asset/error.html"
                    frag.webView!!.loadUrl(url)
                } else {
                    frag.swipeRefresh.isRefreshing = false
                }
            }
            3 -> {
                val frag = activity.supportFragmentManager.findFragmentByTag("f" + activity.binding.viewPager.currentItem) as SearchFragment
                // An empty query does nothing. When offline, the error page loads without starting
                // the spinner.
                if (frag.edt.text.isNotEmpty()) {
                    if (frag.isNetworkAvailable()) {
                        // Spaces become "+" for the query, e.g. "cat video" gives "cat+video";
                        // "&", "#", "%" and the like are escaped.
                        val s = Uri.encode(frag.edt.text.toString()).replace("%20", "+")
                        frag.webView.loadUrl("https://m.facebook.com/search/videos/?q=$s")
                        frag.swipeRefresh.isRefreshing = true
                    } else frag.webView.loadUrl("file:///android_asset/error.html")
                }
            }
        }
    }
}
