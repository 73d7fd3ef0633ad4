/*
 * Pull-to-refresh counterpart of UrlClickListener: reloads the typed address into the download
 * fragment's web view, or the bundled error page when offline.
 */
package app.browser;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class UrlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownloadFragment fragment;

    public UrlRefreshListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        DownloadFragment fragment = this.fragment;
        fragment.getSwipeRefreshLayout().setRefreshing(true);
        // Empty text or text lacking ".com", such as "example.net", loads nothing and turns off
        // the spinner set on the line above.
        if (fragment.getEdt().getText().length() <= 0 || !fragment.getEdt().getText().toString().contains(".com")) {
            fragment.getSwipeRefreshLayout().setRefreshing(false);
        } else if (fragment.isNetworkAvailable()) {
            WebView webView = fragment.webView;
            webView.loadUrl(fragment.getEdt().getText().toString());
        } else {
            WebView webView = fragment.webView;
            webView.loadUrl("file:///android_asset/error.html");
        }
    }
}
