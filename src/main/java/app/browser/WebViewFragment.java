/*
 * Watch tab, which loads the site's mobile watch page when its view is created. It refreshes
 * through RefreshPageListener and shows videos reported by the page in the dialog that
 * VideoDownloadDialogRunnable builds.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.videodownloader.zfacedownloader.R;

/** Tab 0: the site's watch page */
public final class WebViewFragment extends BrowserFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web, container, false);
        setUpWebView(root);
        swipeRefresh.setOnRefreshListener(new RefreshPageListener(this));
        load("https://m.facebook.com/watch/");
        return root;
    }

    @Override
    Runnable videoDialog(String vidData, String vidID) {
        return new VideoDownloadDialogRunnable(this, vidData, vidID);
    }
}
