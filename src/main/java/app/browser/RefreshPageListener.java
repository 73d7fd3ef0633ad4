package app.browser;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Reloads the watch page on swipe, or the offline page when not connected. */
public final class RefreshPageListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WebViewFragment fragment;
    public RefreshPageListener(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        WebViewFragment fragment = this.fragment;
        // Connectivity is checked on every swipe; when offline, the bundled error page from the
        // app's assets loads instead of the network page.
        boolean connected = fragment.isNetworkAvailable();
        fragment.getWebView()
                .loadUrl(connected? "https://m.facebook.com/watch" : "file:///android_asset/error.html");
    }

}
