/*
 * Home tab, which loads the site's mobile home page into the shared WebView as soon as its view is
 * created, or the error page when offline. Its video dialog closes through HideDialogListener,
 * hands downloads to the activity through DownloadVideoNavListener and plays through
 * PlayVideoNavListener.
 */
package app.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.videodownloader.zfacedownloader.R;

/** Tab 1: the site's home page */
public final class VideoPageFragment extends BrowserFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web, container, false);
        setUpWebView(root);
        swipeRefresh.setOnRefreshListener(new WebRefreshListener(this));
        // Called after setUpWebView, because load uses the webView that it assigns.
        load("https://m.facebook.com/");
        return root;
    }

    @Override
    Runnable videoDialog(String vidData, String vidID) {
        return () -> {
            Dialog dialog = newVideoDialog();
            dialog.findViewById(R.id.close_btn).setOnClickListener(new HideDialogListener(dialog));
            dialog.findViewById(R.id.download_btn).setOnClickListener(new DownloadVideoNavListener(dialog, this, vidData, vidID));
            dialog.findViewById(R.id.watch_btn).setOnClickListener(new PlayVideoNavListener(dialog, this, vidData));
            dialog.show();
        };
    }
}
