/*
 * Shows five tab fragments in a ViewPager2 under a toolbar, kept in step with a bubble bottom
 * navigation in both directions. Every download request ends in the link tab's download, found by
 * its fragment tag, whether it comes from a tab's video dialog through onVideoAction or directly.
 * Text shared to the app is shown in the link tab. On first start this waits until the pager has
 * run; on later intents it happens at once.
 */
package com.videodownloader.zfacedownloader;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import app.browser.DownloadFragment;
import app.browser.VideoCallbacks;
import app.main.CancelDialogListener;
import app.main.FinishActivityListener;
import app.main.IntentTextRunnable;
import app.main.SelectPageListener;
import app.main.ShowLinkRunnable;
import app.main.TabActionClickListener;
import app.ui.layout.MainLayoutBinding;
import app.ui.pager.MainPagerAdapter;

/** The main screen: five tabs under a toolbar, switched by the bottom navigation */
public class MainActivity extends AppCompatActivity
        implements VideoCallbacks.OnVideoActionListener, DownloadFragment.DownloadRequestListener {
    /**
     * Built once in onCreate, before the listeners that read its views are registered.
     */
    public MainLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        ImageView action = findViewById(R.id.max_slots);
        // Every view the listeners need is looked up once here and kept in the binding.
        binding = new MainLayoutBinding(findViewById(R.id.root_layout), findViewById(R.id.bottom_nav),
                findViewById(R.id.btn_download), findViewById(R.id.btn_downloading),
                findViewById(R.id.btn_playlist), findViewById(R.id.btn_search),
                findViewById(R.id.btn_web_video), action, findViewById(R.id.num_slots), toolbar,
                findViewById(R.id.view_pager));
        setSupportActionBar(toolbar);
        binding.viewPager.setAdapter(new MainPagerAdapter(this));
        // The tabs are found by their tag "f" + position, so all five stay created.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the navigation highlight on the page reached by swiping.
                binding.bottomNav.setCurrentActiveItem(position);
            }
        });
        binding.bottomNav.setNavigationChangeListener(new SelectPageListener(this));
        action.setOnClickListener(new TabActionClickListener(this));
        // A link shared to the app that starts it is shown once the tabs exist.
        if (getIntent().hasExtra(Intent.EXTRA_TEXT)) binding.viewPager.post(new IntentTextRunnable(getIntent(), this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // Runs at once rather than being posted; intents without EXTRA_TEXT are ignored.
        if (text != null) new ShowLinkRunnable(this, text).run();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the dialog's Yes button does, through
        // FinishActivityListener.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new FinishActivityListener(this))
                .setNegativeButton("No", CancelDialogListener.instance)
                .show();
    }

    @Override
    public void onVideoAction(String vidData, String vidID) {
        // Both callbacks share one path, so a download chosen in any tab's dialog becomes a
        // download in tab 2.
        onDownloadRequest(vidData, vidID);
    }

    /** The link tab downloads every video chosen. */
    @Override
    public void onDownloadRequest(String videoData, String videoId) {
        ((DownloadFragment) getSupportFragmentManager().findFragmentByTag("f" + 2)).download(videoData, videoId);
    }
}
