/*
 * Search tab with a text field, search and clear buttons over the shared WebView. The buttons and
 * pull-to-refresh are handled by listeners given this fragment, which reach the field through
 * getEdt. No page is loaded on creation, and reported videos open the dialog that
 * DownloadDialogRunnable builds.
 */
package app.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.videodownloader.zfacedownloader.R;

/** Tab 3: searches the site's videos */
public final class SearchFragment extends BrowserFragment {
    private EditText edt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        // This must come before the refresh listener is set, because setUpWebView assigns
        // swipeRefresh.
        setUpWebView(root);
        edt = root.findViewById(R.id.field);
        root.findViewById(R.id.search_btn).setOnClickListener(new SearchClickListener(this));
        root.findViewById(R.id.clear_btn).setOnClickListener(new ClearSearchListener(this));
        swipeRefresh.setOnRefreshListener(new SearchRefreshListener(this));
        return root;
    }

    public EditText getEdt() {
        return edt;
    }

    @Override
    Runnable videoDialog(String vidData, String vidID) {
        return new DownloadDialogRunnable(this, vidData, vidID);
    }
}
