/*
 * Starts a video search from the search fragment's text field: with text and a network it loads
 * the site's mobile video search page for the escaped query and shows the refresh spinner, without
 * a network it loads a bundled error page, and with an empty field it does nothing.
 */
package app.browser;

import android.net.Uri;
import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = this.fragment;
        if (fragment.getEdt().getText().length() > 0) {
            if (fragment.isNetworkAvailable()) {
                String vidQuery = Uri.encode(fragment.getEdt().getText().toString()).replace("%20", "+");
                fragment.getWebView().loadUrl("https://m.facebook.com/search/videos/?q=" + vidQuery);
                fragment.getSwipeRefreshLayout().setRefreshing(true);
            } else {
                fragment.getWebView().loadUrl("file:///android_asset/error.html");
            }
        }
    }
}
