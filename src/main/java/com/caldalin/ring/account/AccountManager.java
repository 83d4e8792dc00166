/*
 * Keeps one process-wide instance that owns at most one MediaPlayer at a time. play replaces that
 * player, and the asynchronous prepare, completion and error callbacks act only when the player
 * reporting is still the current one. Every public method and callback synchronizes on the single
 * instance, so a callback from a released player cannot start or clear a newer stream. The playing
 * flag is raised only in onPrepared and cleared by every release.
 */
package com.caldalin.ring.account;

import android.content.Context;
import android.media.MediaPlayer;

import com.caldalin.ring.database.Song;
import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download2.Logger;

/**
 * 在线试听播放器. One shared MediaPlayer streams the URL a screen passes in Song.title and posts
 * its state to the Dispatcher: 1007 while buffering, 1008 once playing, 1010 when stopped or
 * finished, 1004 when the stream fails.
 */
public class AccountManager implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	private static final Logger logger = Logger.getLogger("AccountManager");

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static AccountManager instance = null;

	private MediaPlayer player = null;
	private boolean playing = false;

	private AccountManager() {
	}

	public static synchronized AccountManager getInstance(Context context) {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	private void post(int what) {
		Dispatcher dispatcher = Dispatcher.getInstance();
		dispatcher.sendMessage(dispatcher.obtainMessage(what));
	}

	/**
	 * Stops whatever plays and starts streaming song.title.
	 */
	public synchronized void play(Song song) {
		// stop runs first, so an old player is released and 1010 is posted before 1007 announces
		// new buffering. With nothing loaded, stop posts nothing.
		stop();
		post(1007);
		try {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setOnErrorListener(this);
			player.setDataSource(song.title);
			player.prepareAsync();
		} catch (Exception e) {
			logger.error("play() ---> " + song.title, e);
			release();
			post(1004);
		}
	}

	public synchronized void stop() {
		if (player != null) {
			release();
			post(1010);
		}
	}

	public synchronized void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		playing = false;
	}

	/**
	 * True while a stream plays, so a screen shows its stop button.
	 */
	public synchronized boolean isActionRequired() {
		return playing;
	}

	@Override
	public synchronized void onPrepared(MediaPlayer mp) {
		// The identity check drops callbacks from a player that a later play or stop has already
		// replaced or released.
		if (mp == player) {
			mp.start();
			playing = true;
			post(1008);
		}
	}

	@Override
	public synchronized void onCompletion(MediaPlayer mp) {
		if (mp == player) {
			stop();
		}
	}

	@Override
	public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
		if (mp == player) {
			release();
			post(1004);
		}
		// Returning true tells MediaPlayer the error is handled, so onCompletion is not also
		// called for this failure.
		return true;
	}
}
