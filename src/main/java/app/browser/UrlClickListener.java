/*
 * Loads the address typed in the download fragment's text field into its web view when clicked, or
 * the bundled error page when offline.
 */
package app.browser;

import android.view.View;
import android.webkit.WebView;

public final class UrlClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    public UrlClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DownloadFragment fragment = this.fragment;
        fragment.getSwipeRefreshLayout().setRefreshing(true);
        // Only text containing ".com" is loaded; for example "example.org" or an empty field just
        // stops the spinner turned on above.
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
