/*
 * Plays audio through two separate players. A MediaPlayer plays files bundled in the app's assets.
 * An ExoPlayer plays streamed URLs and also updates play buttons, progress bars and a playing flag
 * on a CustomAlertMessageModel. Each play call first releases its own earlier player, so at most
 * one of each kind is held at a time. The two are independent: stop releases only the MediaPlayer,
 * stopMedia only the ExoPlayer, and each field is null whenever no player of that kind is alive.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.CustomAlertMessageModel;

public class PlaySongHelper {

    /**
     * Asset player; non-null only from a successful playSound until the next stop.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Streaming player; non-null from playStreamingSong until stopMedia.
     */
    private SimpleExoPlayer mSimpleExoPlayer;

    public void stop() {
        // The null check lets stop be called repeatedly, or before any playback.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * pronounce is a path inside the assets folder, and openFd works only on assets stored
     * uncompressed in the package. Any failure prints the trace, releases the player and returns
     * without sound.
     */
    public void playSound(Context context, String pronounce) {
        stop();
        mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(pronounce);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // MediaPlayer lets the caller close the descriptor once setDataSource has returned.
            afd.close();
            // prepare is synchronous, so start below runs only once the asset is ready.
            mediaPlayer.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
            stop();
            return;
        }
        mediaPlayer.start();
    }

    public void playStreamingSong(Context context, String songPath, ImageView ivHeadPlayButton, ImageView ivBodyPlayButton, ProgressBar pgHead, ProgressBar pgBody, CustomAlertMessageModel vm) {
        // Releases any earlier stream so two never play over each other.
        stopMedia();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        SimpleExoPlayer.Builder videoPlayerBuilder = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context)).setTrackSelector(trackSelector);
        mSimpleExoPlayer = videoPlayerBuilder.build();
        // The true argument lets ExoPlayer request and manage audio focus itself.
        mSimpleExoPlayer.setAudioAttributes(audioAttributes, true);

        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.zenveren.mayonline.myan.app"));
        // Produces Extractor instances for parsing the media data.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // This is the MediaSource representing the media to be played.
        ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(songPath));
        // Prepare the player with the source.
        mSimpleExoPlayer.prepare(audioSource);
        // Playback begins as soon as enough has buffered, without a separate start call.
        mSimpleExoPlayer.setPlayWhenReady(true);

        mSimpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // While buffering, the spinners replace the play buttons; any other state reverses
                // this. All four views must be non-null, or no view is touched.
                if (playbackState == Player.STATE_BUFFERING) {
                    if (pgHead != null && pgBody != null && ivHeadPlayButton != null && ivBodyPlayButton != null) {
                        pgHead.setVisibility(View.VISIBLE);
                        pgBody.setVisibility(View.VISIBLE);
                        ivHeadPlayButton.setVisibility(View.GONE);
                        ivBodyPlayButton.setVisibility(View.GONE);
                    }
                } else {
                    if (pgHead != null && pgBody != null && ivHeadPlayButton != null && ivBodyPlayButton != null) {
                        pgHead.setVisibility(View.GONE);
                        pgBody.setVisibility(View.GONE);
                        ivHeadPlayButton.setVisibility(View.VISIBLE);
                        ivBodyPlayButton.setVisibility(View.VISIBLE);
                    }
                }

                // READY switches both buttons to the audio_on icon and ENDED resets them to the
                // play icon; other states leave the icon as it was.
                if (playbackState == Player.STATE_READY) {
                    if (pgHead != null && pgBody != null && ivHeadPlayButton != null && ivBodyPlayButton != null) {
                        ivHeadPlayButton.setImageResource(R.drawable.audio_on);
                        ivBodyPlayButton.setImageResource(R.drawable.audio_on);
                    }
                } else if (playbackState == Player.STATE_ENDED) {
                    if (pgHead != null && pgBody != null && ivHeadPlayButton != null && ivBodyPlayButton != null) {
                        ivHeadPlayButton.setImageResource(R.drawable.ic_sound_play);
                        ivBodyPlayButton.setImageResource(R.drawable.ic_sound_play);
                    }
                }
                if (vm != null) {
                    // The flag is true only in READY, so buffering, ended and idle all report not
                    // playing.
                    vm.setPlaying(playbackState == Player.STATE_READY);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors show the exception message as a short toast; the player stays in place
                // until stopMedia.
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void stopMedia() {
        // Stops before releasing, then nulls the field so playStreamingSong and repeated calls
        // find no player.
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.stop();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
        }
    }
}
