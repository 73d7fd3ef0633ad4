/*
 * On a Back key-down, moves the WebView back in its history and consumes the event. With no
 * history, or for other keys and events, it returns false.
 */
package app.browser

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

object WebBackKeyListener : View.OnKeyListener  {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN){
            // Throws if set on a view that is not a WebView.
            val webView = v as WebView
            when(keyCode){
                KeyEvent.KEYCODE_BACK -> {
                    if (webView.canGoBack()){
                        webView.goBack()
                        return true
                    }
                }
            }
        }
        return false
    }
}
