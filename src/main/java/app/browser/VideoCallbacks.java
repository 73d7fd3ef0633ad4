/*
 * MainActivity implements this single callback, so any web tab's dialog can ask for a download.
 */
package app.browser;

/** Callbacks from the web tabs to their activity */
public interface VideoCallbacks {
    /** Told of a video chosen for download in a tab's video dialog. */
    interface OnVideoActionListener {
        void onVideoAction(String vidData, String vidID);
    }
}
