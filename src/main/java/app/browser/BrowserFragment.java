/*
 * Holds the setup every web tab shares. A subclass's onCreateView must call setUpWebView before
 * load or its refresh listener, because load, the refresh handling and the page script all use the
 * webView and swipeRefresh it assigns. After each page finishes, the client stops the refresh
 * spinner and injects VIDEO_SCRIPT. That script calls onVideo through the "VideoTab" interface on
 * a page thread, and onVideo moves to the UI thread to run the subclass's videoDialog runnable.
 * onAttach keeps the host activity when it implements the video-action listener, so the dialogs'
 * download buttons can forward to it.
 */
package app.browser;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.videodownloader.zfacedownloader.R;

/**
 * What the web tabs share: a WebView with JavaScript inside a SwipeRefreshLayout, the network
 * check, and the page script that reports each video to the tab's video dialog.
 */
public abstract class BrowserFragment extends Fragment {
    /**
     * load uses this in place of the requested URL whenever isNetworkAvailable is false.
     */
    static final String ERROR_PAGE = "file:///android_asset/error.html";
    /**
     * Makes each element whose data-store JSON carries a video's src and videoID report them to
     * the tab when tapped.
     */
    static final String VIDEO_SCRIPT = "document.querySelectorAll('[data-store]').forEach(function(e){"
            + "try{var d=JSON.parse(e.getAttribute('data-store'));"
            + "if(d.src&&d.videoID)e.onclick=function(){VideoTab.onVideo(d.src,String(d.videoID))}}"
            + "catch(x){}})";

    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Stays null when the host context doesn't implement the interface; the dialog listeners check
     * it at click time.
     */
    public VideoCallbacks.OnVideoActionListener videoActionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of the instanceof check, a host that doesn't implement the interface leaves the
        // listener null instead of causing a ClassCastException.
        if (context instanceof VideoCallbacks.OnVideoActionListener) {
            videoActionListener = (VideoCallbacks.OnVideoActionListener) context;
        }
    }

    /** Finds the WebView and its SwipeRefreshLayout in the tab's layout and sets them up. */
    void setUpWebView(View root) {
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        webView = root.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The name "VideoTab" must match the object VIDEO_SCRIPT calls, and the page can reach
        // only methods marked @JavascriptInterface, such as onVideo.
        webView.addJavascriptInterface(this, "VideoTab");
        webView.setOnKeyListener(WebViewBackKeyListener.INSTANCE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
                // This runs again on every finished load, so each new page and each refresh gets
                // tap handlers. The script skips elements whose data-store is not JSON or lacks
                // src or videoID.
                view.evaluateJavascript(VIDEO_SCRIPT, null);
            }
        });
    }

    /** Loads the page, or the bundled error page when offline. */
    void load(String url) {
        webView.loadUrl(isNetworkAvailable() ? url : ERROR_PAGE);
    }

    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Called by the page script with a video's source and id. */
    @JavascriptInterface
    public void onVideo(String vidData, String vidID) {
        // JavaScript interface calls arrive off the UI thread, so the dialog runnable is posted to
        // it. requireActivity throws if the fragment has been detached by then.
        requireActivity().runOnUiThread(videoDialog(vidData, vidID));
    }

    /** What shows the tab's video dialog for a video. */
    abstract Runnable videoDialog(String vidData, String vidID);

    /** A dialog on download_layout, as the tabs' dialog runnables make it. */
    Dialog newVideoDialog() {
        // Because of setCancelable(false), back presses and outside taps don't close the dialog,
        // so each tab's close button must dismiss it.
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_layout);
        return dialog;
    }
}
