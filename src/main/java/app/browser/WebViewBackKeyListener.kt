/*
 * Consumes a Back key-down on a WebView by going back in its history. With no history, or for
 * other keys and key-up events, it returns false so the event goes on.
 */
package app.browser

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

object WebViewBackKeyListener : View.OnKeyListener  {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {

        if (event.action == KeyEvent.ACTION_DOWN){

            // The cast throws when the listener sits on a non-WebView.
            val webView = v as WebView

            when(keyCode){

                KeyEvent.KEYCODE_BACK -> {

                    if (webView.canGoBack()) webView.goBack()

                    else return false

                    return true

                }

            }

        }

        return false

    }
}
