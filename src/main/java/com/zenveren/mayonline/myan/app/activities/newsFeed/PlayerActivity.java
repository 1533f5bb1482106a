/*
 * Plays one video or audio stream from a URL passed in the launching intent, using ExoPlayer with
 * a custom overlay of play/pause, seek bar, time labels and full-screen button instead of the
 * built-in controller. Lifecycle callbacks create the player through initializePlayer and destroy
 * it through releasePlayer, and the shared fields isPlaying, resumeWindow and resumePosition carry
 * playback state across that release so a rebuilt player resumes where the old one stopped. Player
 * events drive the loading spinner, the music layout and the end-of-media reset. Error handling
 * sets needRetrySource so the next initializePlayer call prepares the source again.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.MayMayApplication;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Formatter;
import java.util.Locale;

import mm.technomation.mmtext.MMTextView;

/**
 * Registered as its own player listener, so the callbacks below run for the single player this
 * activity owns.
 */
public class PlayerActivity extends AppCompatActivity implements
        Player.EventListener {

    private static final String TAG = "PlayerActivity";

    /**
     * Only hosts the video surface; setUseController(false) in onCreate turns off its own controls
     * so the custom overlay is used instead.
     */
    private PlayerView simpleExoPlayerView;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    /**
     * Set by onPlayerError; makes the next initializePlayer prepare the media source again even
     * when a player already exists.
     */
    private boolean needRetrySource;
    /**
     * Reference to the last track groups checked in onTracksChanged, so the unsupported-video
     * toast appears once per new set of tracks.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Intended play state shown by the UI; releasePlayer copies it from the player so a rebuilt
     * player starts playing or paused as before.
     */
    private boolean isPlaying;
    /**
     * C.INDEX_UNSET means "no saved position"; initializePlayer then prepares from the start
     * instead of seeking.
     */
    private int resumeWindow;
    private long resumePosition;
    private ProgressBar pbLoading;
    private LinearLayout llMusicMain;
    /**
     * Tracks whether layoutMediaControl is visible, so a tap on the player can toggle it.
     */
    private boolean isMediaControlShown = true;
    private RelativeLayout layoutMediaControl;
    private MMTextView tvVideoTitle;
    private ImageView ivPlayPause, ivFullScreen;
    private TextView tvCurrentPlayTime, tvEndPlayTime;
    private SeekBar sbSeek;
    private FrameLayout layoutPlayer;
    private SharePreferenceManager sharePreferenceManager;
    private boolean isFullScreen;
    public static final String VIDEO_URL = "video_url";
    public static final String IS_MUSIC = "is_music";
    public static final String VIDEO_TITLE = "video_title";
    private String videoUrl = "";
    /**
     * 1 marks audio content: llMusicMain is shown when ready and hidden while buffering; any other
     * value leaves that layout untouched.
     */
    private int isMusic = 0;

    /**
     * Process-wide default cookie handler, accepting cookies only from the server that set them,
     * used by HTTP connections made through java.net.
     */
    private static final CookieManager DEFAULT_COOKIE_MANAGER;

    static {
        DEFAULT_COOKIE_MANAGER = new CookieManager();
        DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Returns true only for source errors whose cause chain contains a BehindLiveWindowException;
     * the loop follows getCause() until it reaches null.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new screen starts in the playing state with no saved position, so the first prepare
        // begins at the start and plays right away.
        isPlaying = true;
        clearResumePosition();
        mediaDataSourceFactory = buildDataSourceFactory();
        // Installed once; later activity instances find the same static instance already set and
        // skip it.
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
        }

        setContentView(R.layout.activity_player);
        hideStatusBar();
        initView();
        // Sets the full-screen icon and isFullScreen from the orientation the activity is created
        // in; needs initView to have found ivFullScreen first.
        toggleFullScreenUI();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras videoUrl stays empty and isMusic stays 0.
            videoUrl = extras.getString(VIDEO_URL);
            isMusic = extras.getInt(IS_MUSIC);
            String str = extras.getString(VIDEO_TITLE);
            if (!TextUtils.isEmpty(str)) {
                // Needs sharePreferenceManager, which initView creates, so initView must run
                // before this block.
                if (sharePreferenceManager.getLanguage().equals("Shan"))
                {
                    tvVideoTitle.setText(str);
                    tvVideoTitle.setTypeface( CustomFontsHelper.shanFonts(this));
                }
                else {
                    tvVideoTitle.setMyanmarText(str);
                }
            }
        }
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.requestFocus();
    }

    private void hideStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Drops the current player and saved position and stores the new intent; onStart/onResume
        // then build a fresh player.
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: isCalled...");
        releasePlayer();
        isPlaying = true;
        toggleFullScreenUI();
        clearResumePosition();
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: isCalled...");
        // On API 24 and above the player exists from onStart to onStop, so it keeps running while
        // the activity is visible but not focused; below that it is tied to onResume/onPause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: isCalled...");
        // Also covers API 24+ when onStart did not leave a player, so a player always exists once
        // the activity is resumed.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: isCalled...");
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
        // On API 27 and above leaving the screen forces portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: isCalled...");
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes isFullScreen and the icon after a rotation, including one requested by the
        // full-screen button.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            toggleFullScreenUI();
        }
    }

    private void initView() {
        layoutPlayer = findViewById(R.id.player_main_layout);
        simpleExoPlayerView = findViewById(R.id.simple_exo_player_view);
        pbLoading = findViewById(R.id.loading_progress);
        llMusicMain = findViewById(R.id.player_lav_music_main);
        layoutMediaControl = findViewById(R.id.play_pause_control_layout);
        tvVideoTitle = findViewById(R.id.tv_video_title);
        ivPlayPause = findViewById(R.id.iv_play_pause);
        tvCurrentPlayTime = findViewById(R.id.tv_player_time_current);
        tvEndPlayTime = findViewById(R.id.tv_player_end_time);
        sbSeek = findViewById(R.id.seek_bar);
        ivFullScreen = findViewById(R.id.iv_full_screen);
        sharePreferenceManager = new SharePreferenceManager(this);
    }

    /**
     * Builds a player only when none exists, then prepares the media source on a new player or
     * after an error. The listeners for the overlay are installed again on every call, replacing
     * the earlier ones.
     */
    private void initializePlayer() {
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            ExoTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            trackSelector = new DefaultTrackSelector(this, adaptiveTrackSelectionFactory);
            // A new player has not reported tracks yet, so clearing this lets onTracksChanged
            // check the first track set.
            lastSeenTrackGroupArray = null;

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE).build();

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            player = new SimpleExoPlayer.Builder(this, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .build();

            // The true flag lets the player handle audio focus for this media-usage, movie-type
            // stream.
            player.setAudioAttributes(audioAttributes, true);
            player.addListener(this);

            simpleExoPlayerView.setPlayer(player);
            // Restores the play/pause intent saved by releasePlayer; on first creation isPlaying
            // is true.
            player.setPlayWhenReady(isPlaying);
        }
        if (needNewPlayer || needRetrySource) {
            Uri uri = Uri.parse(videoUrl);
            Log.d(TAG, "videoUrl: " + uri.toString());
            MediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(mediaDataSourceFactory)
                    .createMediaSource(uri);

            // With a saved position the player is seeked before prepare and prepare is told not to
            // reset the position; otherwise it starts at the default position. Example:
            // resumeWindow 0, resumePosition 42000 resumes at 42 s.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);
            // Cleared here so a later onStart or onResume does not prepare the same source again
            // without a new error.
            needRetrySource = false;
            // Syncs the overlay with isPlaying and starts the once-per-second seek bar refresh.
            togglePlayPause();
            setProgress();
        }
        triggerMainPlayerLayout();
        triggerPlayPause();
        triggerSeekBar();
        triggerFullScreen();

    }

    private void releasePlayer() {
        if (player != null) {
            // Saves the player's own play flag and position before release, because the player
            // object is discarded right after.
            isPlaying = player.getPlayWhenReady();
            updateResumePosition();

            player.release();
            // Nulling these makes initializePlayer build a fresh player next time and makes the
            // seek bar refresh loop stop.
            player = null;
            trackSelector = null;
        }
    }

    private void updateResumePosition() {
        resumeWindow = player.getCurrentWindowIndex();
        // A non-seekable window saves C.TIME_UNSET, so a later seekTo goes to that window's
        // default position; negative positions are raised to 0.
        resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition())
                : C.TIME_UNSET;
    }

    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    private DataSource.Factory buildDataSourceFactory() {
        // The data source factory comes from the application object, so the activity must run
        // inside MayMayApplication or this cast fails.
        return ((MayMayApplication) getApplication()).buildDataSourceFactory();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Reference comparison; the same track groups reported again are not checked twice.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                // Only a video track that no renderer can play triggers the toast; audio-only
                // problems are not reported here.
                if (mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                        == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS) {
                    showToast(R.string.error_unsupported_video);
                }
            }
            lastSeenTrackGroupArray = trackGroups;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // do nothing...
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // The spinner is shown only while the user wants playback, so buffering after a
                // pause does not show it.
                if (isPlaying) {
                    pbLoading.setVisibility(View.VISIBLE);
                    if (isMusic == 1) {
                        llMusicMain.setVisibility(View.GONE);
                    }
                }
                break;
            case Player.STATE_READY:
                pbLoading.setVisibility(View.GONE);
                if (isMusic == 1) {
                    llMusicMain.setVisibility(View.VISIBLE);
                }
                break;
            // At the end the stream is rewound to 0 and paused, the play icon and controls are
            // shown, and the time label reads the _00_00 string.
            case Player.STATE_ENDED:
                player.seekTo(0);
                player.setPlayWhenReady(false);
                isPlaying = false;
                togglePlayPause();
                setProgress();
                tvCurrentPlayTime.setText(getString(R.string._00_00));
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        // Only decoder start-up failures get a specific message; every other error shows no toast
        // but still goes through the retry handling below.
        if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            Exception cause = e.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder was picked: either querying decoders failed, a
                // secure decoder was needed, or none exists for the MIME type; otherwise the named
                // decoder failed to start.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                getString(
                                        R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorString =
                            getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInitializationException.codecInfo.name);
                }
            }
        }
        if (errorString != null) {
            showToast(errorString);
        }
        needRetrySource = true;
        // Falling behind a live window discards the saved position and prepares again at once;
        // other errors keep the current position for a later retry.
        if (isBehindLiveWindow(e)) {
            clearResumePosition();
            initializePlayer();
        } else {
            updateResumePosition();
        }
    }

    /**
     * Playing shows the pause icon and hides the overlay; paused shows the play icon and keeps the
     * overlay visible.
     */
    private void togglePlayPause() {
        if (isPlaying) {
            ivPlayPause.setImageResource(R.drawable.ic_pause);
            layoutMediaControl.setVisibility(View.GONE);
            isMediaControlShown = false;
        } else {
            ivPlayPause.setImageResource(R.drawable.ic_play);
            layoutMediaControl.setVisibility(View.VISIBLE);
            isMediaControlShown = true;
        }
    }

    /**
     * Resets the bar, sizes it in whole seconds, then posts a runnable that refreshes progress,
     * buffer and time labels every 1000 ms. The loop ends once player is null or isPlaying is
     * false, so a pause or release stops it and play restarts it here. Example: duration 125000 ms
     * gives max 125; position 61500 gives progress 61 and label "01:01".
     */
    private void setProgress() {
        sbSeek.setProgress(0);
        sbSeek.setSecondaryProgress(0);
        sbSeek.setMax(0);
        // The cast applies before the division, so the long duration becomes an int and then
        // milliseconds become seconds.
        sbSeek.setMax((int) player.getDuration() / 1000);
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (player != null && isPlaying) {
                    sbSeek.setMax(0);
                    sbSeek.setMax((int) player.getDuration() / 1000);
                    int position = (int) player.getCurrentPosition() / 1000;
                    sbSeek.setProgress(position);
                    int bufferedPosition = (int) player.getBufferedPosition() / 1000;
                    sbSeek.setSecondaryProgress(bufferedPosition);
                    tvCurrentPlayTime.setText(stringForTime((int) player.getCurrentPosition()));
                    tvEndPlayTime.setText(stringForTime((int) player.getDuration()));
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss once there is at least an hour. Example: 3725000
     * ms gives 3725 s, so 1 h, 2 min, 5 s and "1:02:05"; 61500 ms gives "01:01".
     */
    private String stringForTime(int timeMs) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * A tap on the player shows the overlay and schedules it to hide after 3000 ms if still
     * playing; a tap while shown hides it at once, but only when playing, and cancels the pending
     * hide. While paused the overlay stays up.
     */
    private void triggerMainPlayerLayout() {
        final Handler handler = new Handler();
        final Runnable runnable = () -> {
            if (isPlaying) {
                layoutMediaControl.setVisibility(View.GONE);
                isMediaControlShown = false;
            }
        };
        layoutPlayer.setOnClickListener(v -> {
            if (!isMediaControlShown) {
                layoutMediaControl.setVisibility(View.VISIBLE);
                isMediaControlShown = true;
                handler.postDelayed(runnable, 3000);
            } else {
                if (isPlaying) {
                    layoutMediaControl.setVisibility(View.GONE);
                    isMediaControlShown = false;
                    handler.removeCallbacks(runnable);
                }
            }
        });
    }

    private void triggerPlayPause() {
        // Both branches change the player flag and isPlaying together so the overlay and the
        // refresh loop agree; resuming also restarts the seek bar refresh.
        ivPlayPause.setOnClickListener(view -> {
            if (isPlaying) {
                player.setPlayWhenReady(false);
                isPlaying = false;
                togglePlayPause();
            } else {
                player.setPlayWhenReady(true);
                isPlaying = true;
                togglePlayPause();
                setProgress();
            }
        });
    }

    private void triggerSeekBar() {
        sbSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes made by setProgress, so only a user drag seeks. Example:
                // dragging to 30 seeks to 30000 ms.
                if (!fromUser) {
                    return;
                }
                int newOffset = progress * 1000;
                player.seekTo(newOffset);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sizes the bar from the current duration, in seconds, as soon as the listener is
        // installed.
        sbSeek.setMax(0);
        sbSeek.setMax((int) player.getDuration() / 1000);
    }

    private void triggerFullScreen(){
        // Only requests the orientation; isFullScreen and the icon change later, when
        // onConfigurationChanged calls toggleFullScreenUI.
        ivFullScreen.setOnClickListener(v -> {
            if (isFullScreen){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    private void toggleFullScreenUI() {
        // Orientations other than portrait and landscape leave isFullScreen and the icon
        // unchanged.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                isFullScreen = false;
                ivFullScreen.setImageResource(R.drawable.ic_full_screen_on);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                isFullScreen = true;
                ivFullScreen.setImageResource(R.drawable.ic_full_screen_off);
                break;
        }
    }

}
