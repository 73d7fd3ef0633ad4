package app.browser;

import c.l.b.p;
import e.i.a.e.i_2;

/** Builds and submits the download request, then reloads the download list */
public final class DownloadTask implements Runnable {
    public final String s;
    public final String fullpath;
    public final DownloadFragment fragment;
    public final String id;

    public DownloadTask(final String s, final String fullpath, final DownloadFragment fragment, final String id) {
        this.s = s;
        this.fullpath = fullpath;
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public final void run() {
        final String s = this.s;
        final String fullpath = this.fullpath;
        final DownloadFragment fragment = this.fragment;
        final String id = this.id;
        // The request is built from the source and the full target path, and all fields are set
        // before request.a() is called.
        i_2.a request = new i_2.a( s,  fullpath);
        request.j = new j.e0.a();
        p activity = fragment.l0();
        request.h = new DownloadProgressListener(fragment, id, activity);
        request.e_3 = true;
        request.d = 3;
        // The same id is passed to the progress listener, which takes its notification id from it.
        request.a_4 = id;
        request.j = new j.e0.a();
        request.f = 3;
        request.g = 200;
        request.a();
        // The list is reloaded once here; later reloads come from the progress listener on each
        // update.
        fragment.loadDownloadList(fragment.rootView, fragment.recyclerView);
    }
}
