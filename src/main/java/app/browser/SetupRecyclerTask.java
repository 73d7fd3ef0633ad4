/*
 * Runnable that wires up a download list. It sets the given layout manager, then builds a fresh
 * download adapter over the fragment's holder map and download info list. It stores that adapter
 * back in the fragment and attaches it to the view.
 */
package app.browser;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Attaches the layout manager and a new download adapter to the list */
public final class SetupRecyclerTask implements Runnable {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager linearLayoutManager;
    public final DownloadFragment fragment;

    public SetupRecyclerTask(final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager, final DownloadFragment fragment) {
        this.recyclerView = recyclerView;
        this.linearLayoutManager = linearLayoutManager;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final RecyclerView recyclerView = this.recyclerView;
        final LinearLayoutManager linearLayoutManager = this.linearLayoutManager;
        final DownloadFragment fragment = this.fragment;
        recyclerView.setLayoutManager(linearLayoutManager);
        final DownloadFragment.DownloadAdapter adapter = new DownloadFragment.DownloadAdapter(fragment.viewHolderInfoMap,fragment.downloadInfoList);
        // The adapter is saved in the fragment before it is attached, so once run ends the
        // fragment's field and the list hold the same adapter.
        fragment.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }
}
