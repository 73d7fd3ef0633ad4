/*
 * Shows a URL field over a WebView and, below it, the list of downloads the Pump library knows.
 * onCreateView wires the field's buttons and pull-to-refresh to their listeners. loadDownloadList
 * then copies Pump's list and posts the RecyclerView setup for a later main-thread turn. When the
 * page reports a video, a dialog opens whose buttons close it, download through the activity, or
 * play the link in ExoActivity. MainActivity calls download on this tab for videos chosen in every
 * tab. The adapter edits the list and holder map it is constructed with, removing a row from both
 * together.
 */
package app.browser;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huxq17.download.Pump;
import com.huxq17.download.core.DownloadInfo;
import com.videodownloader.zfacedownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tabs 2 and 4: opens a pasted or shared link, downloads the videos chosen and lists them */
public final class DownloadFragment extends BrowserFragment {
    /**
     * The same id both creates the channel and builds notifications, so the two uses must stay the
     * same string.
     */
    static final String CHANNEL_ID = "downloads";

    /** Told of a video chosen for download in this tab's video dialog. */
    public interface DownloadRequestListener {
        void onDownloadRequest(String videoData, String videoId);
    }

    /**
     * Set only when the host context implements DownloadRequestListener; otherwise null.
     */
    public DownloadRequestListener listener;
    public View rootView;
    public RecyclerView recyclerView;
    public DownloadAdapter adapter;
    /**
     * Gets one entry per bound holder from the adapter's onBindViewHolder and loses a holder's
     * entry when its row is removed.
     */
    public Map<DownloadViewHolder, DownloadInfo> viewHolderInfoMap;
    public List<DownloadInfo> downloadInfoList;
    public NotificationManager notificationManager;
    /**
     * A new builder is made on every attach, holding only the title and small icon set here.
     */
    public NotificationCompat.Builder notificationBuilder;
    private EditText edt;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DownloadRequestListener) listener = (DownloadRequestListener) context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. On older versions NotificationCompat
        // ignores the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not fail, so repeated attaches are
            // allowed. IMPORTANCE_LOW posts without sound.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("Downloading video")
                .setSmallIcon(R.drawable.ic_notification);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_download, container, false);
        // This must run before swipeRefresh is used below, because setUpWebView assigns it.
        setUpWebView(rootView);
        edt = rootView.findViewById(R.id.field);
        Button pasteButton = rootView.findViewById(R.id.paste_btn);
        Button clearButton = rootView.findViewById(R.id.clear_btn);
        pasteButton.setOnClickListener(new PasteClickListener(pasteButton, clearButton, this));
        clearButton.setOnClickListener(new ClearClickListener(this, clearButton, pasteButton));
        rootView.findViewById(R.id.go_btn).setOnClickListener(new UrlClickListener(this));
        swipeRefresh.setOnRefreshListener(new UrlRefreshListener(this));
        recyclerView = rootView.findViewById(R.id.download_list);
        // Every view creation reloads the list, so a recreated view rereads Pump's downloads.
        loadDownloadList(rootView, recyclerView);
        return rootView;
    }

    public EditText getEdt() {
        return edt;
    }

    /** Puts the link in the field and opens it as the go button does. */
    public void showLink(String text) {
        edt.setText(text);
        // Shared links take the same path as typed ones by going through the go button's own
        // listener. rootView must already exist, so this works only after onCreateView.
        rootView.findViewById(R.id.go_btn).performClick();
    }

    /** Downloads the video into the public folder "Z Face" as its id.mp4. */
    public void download(String source, String videoId) {
        // Example: videoId "123" gives <public storage>/Z Face/123.mp4, so the same id always maps
        // to the same path.
        String fullPath = Environment.getExternalStoragePublicDirectory("Z Face").getAbsolutePath() + "/" + videoId + ".mp4";
        // The task runs on the UI thread whichever thread called download, whether a dialog click
        // or MainActivity.
        requireActivity().runOnUiThread(new DownloadTask(source, fullPath, this, videoId));
    }

    /** Reads the download library's list and shows it. */
    public void loadDownloadList(View rootView, RecyclerView recyclerView) {
        // Copying into an ArrayList lets the adapter remove rows without touching the list Pump
        // returned.
        downloadInfoList = new ArrayList<>(Pump.getAllDownloadList());
        viewHolderInfoMap = new HashMap<>();
        // Posting defers the RecyclerView setup to a later main-thread turn instead of running it
        // inside onCreateView.
        rootView.post(new SetupRecyclerTask(recyclerView, new LinearLayoutManager(rootView.getContext()), this));
    }

    @Override
    Runnable videoDialog(String vidData, String vidID) {
        // onVideo runs this on the UI thread. vidData and vidID are captured for the three
        // buttons, and each call builds a fresh dialog.
        return () -> {
            Dialog dialog = newVideoDialog();
            dialog.findViewById(R.id.close_btn).setOnClickListener(new DismissListener(dialog));
            dialog.findViewById(R.id.download_btn).setOnClickListener(new DownloadConfirmListener(dialog, this, vidData, vidID));
            dialog.findViewById(R.id.watch_btn).setOnClickListener(new PlayVideoLinkListener(dialog, this, vidData));
            dialog.show();
        };
    }

    /** A row of the downloads list */
    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ProgressBar progressBar;
        public final View optionsView;
        /**
         * Set in onBindViewHolder; removeItem uses it to find the row's current position.
         */
        public DownloadInfo downloadInfo;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            progressBar = itemView.findViewById(R.id.progress);
            optionsView = itemView.findViewById(R.id.options);
        }
    }

    /** The downloads list: a tap plays, the options button offers more, a long press deletes */
    public static final class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
        public final Map<DownloadViewHolder, DownloadInfo> viewHolderInfoMap;
        public final List<DownloadInfo> downloadInfoList;

        public DownloadAdapter(Map<DownloadViewHolder, DownloadInfo> viewHolderInfoMap, List<DownloadInfo> downloadInfoList) {
            this.viewHolderInfoMap = viewHolderInfoMap;
            this.downloadInfoList = downloadInfoList;
        }

        @NonNull
        @Override
        public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DownloadViewHolder holder = new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent, false));
            holder.itemView.setOnClickListener(new OpenFileListener(holder));
            holder.optionsView.setOnClickListener(new VideoOptionsListener(holder, this));
            // Returning true consumes the long press, so the tap listener does not also fire.
            holder.itemView.setOnLongClickListener(view -> {
                new AlertDialog.Builder(view.getContext())
                        .setMessage("Delete this video?")
                        .setPositiveButton("Yes", new DeleteItemListener(this, holder))
                        .setNegativeButton("No", NoOpDialogListener.instance)
                        .show();
                return true;
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
            DownloadInfo info = downloadInfoList.get(position);
            holder.downloadInfo = info;
            // When a recycled holder is bound again its entry is overwritten, so the map holds the
            // latest info for each holder.
            viewHolderInfoMap.put(holder, info);
            holder.nameView.setText(new File(info.getFilePath()).getName());
            holder.progressBar.setProgress(info.getProgress());
        }

        @Override
        public int getItemCount() {
            return downloadInfoList.size();
        }

        /** Takes the holder's row out of the list; the holder keeps its download info. */
        public void removeItem(DownloadViewHolder holder) {
            // The position comes from equals on the stored info rather than from the holder's
            // adapter position.
            int position = downloadInfoList.indexOf(holder.downloadInfo);
            downloadInfoList.remove(position);
            viewHolderInfoMap.remove(holder);
            // The notification follows the list change, so RecyclerView's view of the rows agrees
            // with getItemCount.
            notifyItemRemoved(position);
        }
    }
}
