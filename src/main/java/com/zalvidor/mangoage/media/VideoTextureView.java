/*
 * Drives a MediaPlayer drawing into a Surface taken from this TextureView and tracks two states:
 * currentState, what the player has reached, and targetState, what the caller last asked for.
 * setVideoURI stores the source and calls openVideo, which only builds a player once both the URI
 * and the surface are set, then prepares it asynchronously. Controls act on the player only in a
 * playback state (prepared, playing, paused or completed); otherwise start and pause only record
 * targetState and seekTo parks the position. stopPlayback, detaching from the window and each
 * reopen release the player.
 */
package com.zalvidor.mangoage.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.util.Logger;

import java.io.IOException;

/**
 * Video player on a TextureView: a MediaPlayer opened on the texture's surface once it exists,
 * playing when start() is asked for and the video is prepared, with an optional MediaController.
 * The media/Texture* listeners move it through its states.
 */
public class VideoTextureView extends TextureView implements MediaPlayerControl {

    final String TAG = "VideoTextureView";

    // States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Kept between calls so openVideo can build a player whenever the surface is also present.
     */
    private Uri uri;
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;
    MediaPlayer mediaPlayer;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Reset to 0 for each new player; reported only while a player exists.
     */
    int bufferPercentage;
    /**
     * Position in milliseconds to apply once prepared; 0 means none.
     */
    int seekWhenPrepared;
    boolean canPause;
    boolean canSeekBack;
    boolean canSeekForward;
    boolean pendingLayout;
    private boolean stretch;
    MediaController mediaController;
    MediaPlayer.OnCompletionListener onCompletionListener;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnErrorListener onErrorListener;
    /**
     * While null, openVideo does nothing.
     */
    Surface surface;

    public VideoTextureView(Context context) {
        super(context);
        init();
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSurfaceTextureListener(new TextureSurfaceListener(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Opens the video once the surface exists; playback starts when start() has been asked for.
     */
    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Drops a pending seek left over from the previous video.
        seekWhenPrepared = 0;
        // Before the surface exists this returns at once, leaving only the stored URI.
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * The controller follows this view's playback. It is shown over this view's parent when that
     * is a RelativeLayout.
     */
    public void setMircroMediaController(MediaController controller) {
        // A replaced controller is hidden; setting the same controller again does not hide it.
        if (mediaController != null && mediaController != controller) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        // Called both here and from openVideo, so the controller and the player may be set in
        // either order.
        if (mediaPlayer == null || mediaController == null) {
            return;
        }
        mediaController.setMediaPlayer(this);
        // The anchor is chosen only while the controller has no parent; any parent other than a
        // RelativeLayout gives a null anchor.
        if (mediaController.getParent() == null) {
            ViewParent parent = getParent();
            mediaController.setAnchorView(parent instanceof RelativeLayout ? (View) parent : null);
        }
        // Right after openVideo the state is preparing, so the controller starts disabled.
        mediaController.setEnabled(isInPlaybackState());
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Makes a new player for the URI on the current surface. Needs both; a failure to open moves to
     * the error state and tells the error listener.
     */
    void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Passing false keeps targetState, so a start() asked for before reopening still stands.
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            // All callbacks are registered before prepareAsync so none can fire unheard.
            mediaPlayer.setOnPreparedListener(new TexturePreparedListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new TextureSizeChangedListener(this));
            mediaPlayer.setOnCompletionListener(new TextureCompletionListener(this));
            mediaPlayer.setOnErrorListener(new TextureErrorListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new TextureBufferingListener(this));
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
            // Flags that a new player has begun preparing.
            pendingLayout = true;
            attachMediaController();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException ex) {
            Logger.warn(TAG, "Unable to open content: " + uri + " " + ex);
            // On failure both states become error. The listener gets whatever mediaPlayer holds:
            // the half-built player, or null if its constructor threw.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * Fits the view to the video's aspect ratio, or fills it when stretch is true.
     */
    void adjustVideoSize(boolean stretch) {
        this.stretch = stretch;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size under an unspecified spec and the offered size
        // otherwise.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (!stretch && videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares the two aspect ratios without division. Offered 1000x1000
            // for a 1920x1080 video, 1920000 > 1080000, so height becomes 1000*1080/1920 = 562 by
            // integer division.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // Clearing targetState too means nothing asks to resume.
        release(true);
    }

    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            // Runs only while a player exists, so repeated calls are harmless.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release(true);
        super.onDetachedFromWindow();
    }

    boolean isInPlaybackState() {
        // True for prepared, playing, paused and completed.
        return mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // The request is recorded whether or not the player can act on it now.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Pausing a player that is not playing leaves currentState alone but still records the
        // paused target.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            seekWhenPrepared = 0;
        } else {
            // Not yet playable, so the position waits in seekWhenPrepared.
            seekWhenPrepared = position;
        }
    }

    @Override
    public int getDuration() {
        // -1 signals an unknown duration before preparation ends.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? bufferPercentage : 0;
    }

    @Override
    public boolean canSeek() {
        // Seeking in either direction counts.
        return canSeekBack || canSeekForward;
    }

    public boolean canPause() {
        return canPause;
    }
}
