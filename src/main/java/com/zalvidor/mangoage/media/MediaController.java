/*
 * FrameLayout overlay that inflates the playback controls, binds them to a MediaPlayerControl and
 * keeps the seek bar and time labels in step with it. setAnchorView must come first, because it
 * inflates the layout, binds the widgets and attaches the overlay to the anchor. Polling runs
 * through ControllerHandler: message 2 refreshes progress and message 0 checks for stalls. The
 * package-private fields userSeeking, shown, mediaPlayer, lastPosition and progressHandler are
 * shared with that handler and with the click and seek listeners. play, stop, togglePlayPause and
 * resetProgress start or cancel those messages and report starts and stops to the OnPlayListener.
 */
package com.zalvidor.mangoage.media;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.util.Logger;

import java.util.Formatter;
import java.util.Locale;

public class MediaController extends FrameLayout {
	
	/**
	 * True while the user drags the seek bar; updateProgress then leaves the bar alone so polling
	 * doesn't fight the drag.
	 */
	boolean userSeeking;
	
	private StringBuilder formatBuilder;
	private Formatter formatter;
	/**
	 * Set once the overlay is attached to the anchor; hide clears it, which stops the 200 ms
	 * refresh loop.
	 */
	boolean shown = false;
	MediaPlayerControl mediaPlayer;
	
	Activity activity;
	/**
	 * Position seen by the previous stall check, one second earlier.
	 */
	int lastPosition = 0;
	Handler progressHandler=new ControllerHandler(this);



	private View anchorView;
	private View controllerView;
	private ImageView pictureView;
	private SeekBar seekBar;
	private ProgressBar loadingBar;
	private TextView currentTimeView;
	private TextView totalTimeView;
	private AudioManager audioManager;
	private OnPlayListener playListener;
	/**
	 * started means onStart has been reported for the current run. stopped is set only by stop and
	 * never cleared, so onStart is never reported again after stop.
	 */
	private boolean started = false;
	private boolean stopped = false;

	public MediaController(Activity activity) {
		super(activity);
		this.activity=activity;
		initAudio();
	}
	/**
	 * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up; negative input counts as
	 * zero. Example: 3725000 ms gives 3725 s, remainder 5 s, 62 min, remainder 2 min, 1 h, so
	 * "01:02:05".
	 */
	private String formatTime(int mms) {
		if (mms < 0) {
			mms = 0;
		}
		int seconds = mms / 1000;
		int remainderSeconds = seconds % 60;
		int minutes = seconds / 60;
		int remainderMinutes = minutes % 60;
		int hours = minutes / 60;
		
		// Formatter.format appends to its builder, so a fresh builder per call keeps each result
		// free of earlier output.
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
		formatBuilder.setLength(0);
		
		if (hours > 0) {
			return formatter.format("%02d:%02d:%02d", hours,remainderMinutes, remainderSeconds).toString();
		}
		return formatter.format("%02d:%02d", remainderMinutes, remainderSeconds).toString();
	}
	/**
	 * Looks up the widgets in the inflated layout. The seek bar gets the shared listener and a
	 * provisional max of 1000, which updateProgress replaces with the duration.
	 */
	private void bindViews(View root) {
		pictureView = (ImageView) root.findViewById(R.id.v_pic);
		seekBar = (SeekBar) root.findViewById(R.id.play_seekbar);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		seekBar.setMax(1000);
		loadingBar = (ProgressBar) root.findViewById(R.id.progress);
		currentTimeView = (TextView) root.findViewById(R.id.play_time);
		totalTimeView = (TextView) root.findViewById(R.id.total_time);
	}
	
	private void initAudio() {
		audioManager = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
	}
	private void updateLayout() {}
	/**
	 * Reads position and duration from the player, moves the bar and labels to match, and returns
	 * the position. Returns 0 without touching any view when no player is set or a drag is
	 * running.
	 */
	final int updateProgress() {
		int position = 0;
		if (mediaPlayer != null && !userSeeking) {
			position = mediaPlayer.getCurrentPosition();
			final int duration = mediaPlayer.getDuration();
			if (seekBar != null) {
				if (duration > 0) {
					final long pos = 1000L * position / duration;
					// The bar's scale becomes the duration in ms, so its progress equals the
					// position in ms and a dragged value can go straight to seekTo.
					seekBar.setMax(duration);
					seekBar.setProgress(position);
				}
				
				final int percent = mediaPlayer.getBufferPercentage();
				// Maps the buffered share onto the bar's scale: with max 200000 and 40 percent,
				// secondary progress is 80000. The long math keeps max times percent from
				// overflowing int.
				seekBar.setSecondaryProgress((int) (1L * seekBar.getMax() * percent / 100));
			}
			if (currentTimeView != null) {
				currentTimeView.setText(formatTime(position));
			}
			if (totalTimeView!= null) {
				totalTimeView.setText(formatTime(duration));
			}
		}
		return position;
	}
	
	/**
	 * Posts the stall check one second out; the handler calls this again on each tick, so one call
	 * starts a repeating check until cancelUpdate.
	 */
	final void scheduleUpdate() {
		progressHandler.sendEmptyMessageDelayed(0,1000);
	}
	private void cancelUpdate() {
		progressHandler.removeMessages(0);
	}

	/**
	 * Field initializers run before the constructor body, so seekBarListener exists before
	 * bindViews wires it. Each listener reaches the player and shared flags through this
	 * controller.
	 */
	private OnClickListener backClickListener = new BackClickListener(this);

	private OnClickListener playPauseClickListener = new PlayPauseClickListener(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);
	private OnClickListener rewindClickListener = new RewindClickListener(this);
	private OnClickListener forwardClickListener = new ForwardClickListener(this);

	
	/** * Create the view that holds the widgets that control playback. * Derived * classes can override this to create their own. */
	protected View makeControllerView() {
		// Inflates without a parent; setAnchorView adds the result with fill-parent params.
		LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflate.inflate(R.layout.micro_play_controller, null);
        bindViews(controllerView);
        return controllerView;
	}
	/**
	 * Attaches the overlay, sized to the anchor's current width and height, and then starts the
	 * refresh loop; without an anchor only the loop starts. The anchor must be a RelativeLayout,
	 * or the cast throws ClassCastException.
	 */
	public void show() {
		if (anchorView != null) {
			updateProgress();
			
			updateLayout();
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(anchorView.getWidth(), anchorView.getHeight());
			((RelativeLayout)anchorView).addView(this, tlp);
			shown = true;
		}
		refresh();
		// message 2: refresh the progress display
		progressHandler.sendEmptyMessage(2);
	}
	
	/**
	 * Stops the refresh loop and clears shown; does nothing unless an anchor is set and the
	 * overlay is shown.
	 */
	public void hide() {
		if (anchorView != null&&shown) {
			try {
				progressHandler.removeMessages(2);
			} 
			catch (IllegalArgumentException ex) {
				Logger.warn("MediaController", "already removed");
			}
			shown = false;
		}
	}
	
	public void refresh() {
		
	}
	/**
	 * Rewinds after completion: cancels both loops, clears started so the next play reports
	 * onStart again unless stop was called, zeroes the bar and label, and seeks the player to 0.
	 */
	public void resetProgress() {
		this.started = false;
		cancelUpdate();
		refresh();
		progressHandler.removeMessages(2);
		
		final int duration = mediaPlayer.getDuration();
		if (seekBar != null) {
			if (duration > 0) {
				seekBar.setMax(duration);
				seekBar.setProgress(0);
			}
			seekBar.setSecondaryProgress(0);
		}
		mediaPlayer.seekTo(0);
		if (currentTimeView != null) {
			currentTimeView.setText(formatTime(0));
		}
	}
	/**
	 * loadingBar must already be bound, so setAnchorView has to run first. The player is started
	 * only while the spinner is showing. Then onStart is reported once per run and the one-second
	 * stall check begins.
	 */
	public void play() {
		if (loadingBar.getVisibility() == View.VISIBLE) {
			mediaPlayer.start();
		}

		if (!started && !stopped) {
			if (playListener != null) {
				playListener.onStart();
			}
			this.started = true;
		}
		
		
		scheduleUpdate();
		refresh();
	}
	/**
	 * Cancels both loops and notifies the listener.
	 */
	public void stop() {
		this.stopped = true;
		this.started = false;
		cancelUpdate();
		refresh();
		progressHandler.removeMessages(2);
		if (playListener != null) {
			playListener.onStop();
		}
	}
	/**
	 * When playing, pauses and freezes the refresh loop. Otherwise restarts the loop, but resumes
	 * playback only if the player reports it can seek.
	 */
	public void togglePlayPause() {
		if (!started && !stopped) {
			if (playListener != null) {
				playListener.onStart();
			}
			this.started = true;
		}
		
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			progressHandler.removeMessages(2);
		}
		else {
			progressHandler.sendEmptyMessage(2);
			if (mediaPlayer.canSeek()) {
				mediaPlayer.start();
			}
		}
		refresh();
	}
	
	/**
	 * Called by the stall check each second while the position advances, which also restarts the
	 * refresh loop.
	 */
	public void hideLoading() {
		if (pictureView != null) {
			pictureView.setVisibility(View.INVISIBLE);
		}
		if (loadingBar != null) {
			loadingBar.setVisibility(View.INVISIBLE);
		}
		
		progressHandler.sendEmptyMessage(2);
		
		refresh();
	}
	public void showLoading() {
		if (loadingBar != null) {
			loadingBar.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * With no controller view inflated yet, nothing is bound here.
	 */
	public void onFinishInflate() {
		if (controllerView != null) {
			bindViews(controllerView);
		}
	}

	/**
	 * Returning true consumes every touch, so taps don't reach views behind the overlay.
	 */
	public boolean onTouchEvent(MotionEvent motionevent) {
		int action = motionevent.getAction();
		if (action == MotionEvent.ACTION_UP) {
		}
		return true;
	}

	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	/**
	 * Replaces any children with a freshly inflated control layout filling this frame and shows
	 * the overlay the first time.
	 */
	public void setAnchorView(View view) {
		anchorView = view;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		removeAllViews();
		View v = makeControllerView();
		addView(v, params);
		if (!shown) {
			show();
			this.shown = true;
		}
	}
	
	/**
	 * Enables or disables seeking together with the frame; the prepared listeners call it with
	 * true.
	 */
	public void setEnabled(boolean enabled) {
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}
		updateLayout();
		super.setEnabled(enabled);
	}

	/**
	 * resetProgress, togglePlayPause and the click and seek listeners use the player without a
	 * null check, so set it before any of them run.
	 */
	public void setMediaPlayer(MediaPlayerControl mediaplayer) {
		this.mediaPlayer = mediaplayer;
		refresh();
	}
	public void setOnPlayListener(OnPlayListener onplaylistener) {
		this.playListener = onplaylistener;
	}
}
