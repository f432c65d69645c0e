package com.valberia.andrum;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Vector;

/**
 * Fills an empty slot in a drum's player pool with a new player.
 * Runs on its own thread so that the current play isn't held up.
 * 
 *
 */
public class MediaPlayerFactory implements Runnable {
	private int _indexToCreate;
	private Vector<MediaPlayer> _players;
	private int _sound;
	private Context _context;
	
	public MediaPlayerFactory(Vector<MediaPlayer> players, int index, int soundResource, Context context){
		_indexToCreate = index;
		_players = players;
		_sound = soundResource;
		_context = context;
	}
	
	@Override
	public void run() {
		MediaPlayer m = MediaPlayer.create(_context, _sound);
		m.setLooping(false);
		m.setOnCompletionListener(new DrumCompletionListener());

		// Overwrites the slot whatever it holds; this player gets no volume set here, since play
		// sets it on each hit.
		_players.set(_indexToCreate, m);
	}
}
