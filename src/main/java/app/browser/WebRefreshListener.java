/*
 * On pull to refresh, reloads the video page fragment's web view with the site's mobile home page
 * when a network is available and with the bundled error page otherwise.
 */
package app.browser;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoPageFragment fragment;

    public WebRefreshListener(VideoPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        VideoPageFragment fragment = this.fragment;
        boolean hasNetworkConnection = fragment.isNetworkAvailable();
        fragment.getWebView().loadUrl(hasNetworkConnection ? "https://m.facebook.com/" : "file:///android_asset/error.html");
    }
}
