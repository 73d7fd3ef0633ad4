/*
 * Runs the same video search as SearchClickListener when the user pulls to refresh, loading the
 * search page or, without a network, the bundled error page.
 */
package app.browser;

import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SearchFragment fragment;

    public SearchRefreshListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SearchFragment fragment = this.fragment;
        if (fragment.getEdt().getText().length() > 0) {
            if (fragment.isNetworkAvailable()) {
                // Spaces become "+" and "&", "#", "%" and the like are escaped, e.g. "funny cats"
                // becomes q=funny+cats.
                String vidQuery = Uri.encode(fragment.getEdt().getText().toString()).replace("%20", "+");
                fragment.getWebView().loadUrl("https://m.facebook.com/search/videos/?q=" + vidQuery);
                fragment.getSwipeRefreshLayout().setRefreshing(true);
            } else {
                fragment.getWebView().loadUrl("file:///android_asset/error.html");
            }
        } else {
            // With an empty field there is nothing to search, so the spinner that the pull gesture
            // started is turned off here; the offline branch leaves it running.
            fragment.getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}
