package com.valberia.andrum;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Vector;

/**
 * Drum that plays its sound through a pool of reusable MediaPlayers so that
 * overlapping hits can be played
 * 
 *
 */
public class Drum implements Runnable, IDrum {
	protected AudioManager _am;
	protected MediaPlayer _mp;
	protected Vector<MediaPlayer> _players;
	protected Context _context;
	protected int _soundResource;
	protected int _numberOfPlayers = 4;
	/**
	 * Index of the player handed out last; the next search skips it so a sound still ringing is
	 * not restarted.
	 */
	private int _previousPlayer = 0;
	protected String _name;
	
	public long initTime;
	public long playTime;
	
	public Drum(Context context, int soundResource){
		_soundResource = soundResource;
		_context = context;
		_am = (AudioManager)_context.getSystemService(Context.AUDIO_SERVICE);
		setupMediaPlayers();
	}
	
	@Override
	public void run(){
	}
	
	@Override
	public void play(){
		MediaPlayer p = getMediaPlayer();
		float currentVol = _am.getStreamVolume(AudioManager.STREAM_RING) / (float) _am.getStreamMaxVolume(AudioManager.STREAM_RING);
		
		if(p != null){
			p.setVolume(currentVol, currentVol);
			p.start();
		}
	}

	/** Get the sound resource - R.raw.snare for example */
	public int getSound(){ return _soundResource; }

	@Override
	public void setName(String n) {
		_name = n;
	}

	/**
	 * Display name which can be used in things like forced labeling on widget buttons
	 * @return the display name
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * Called after construction, this will build up a pool of players for reuse
	 */
	protected void setupMediaPlayers(){
		_players = new Vector<MediaPlayer>(_numberOfPlayers);
		for(int i = 0 ; i < _numberOfPlayers ; i++){
			MediaPlayer m = null;
			if(i <= 1){
				m = MediaPlayer.create(_context, _soundResource);
				m.setLooping(false);
				m.setOnCompletionListener(new DrumCompletionListener());
				float currentVol = _am.getStreamVolume(AudioManager.STREAM_RING) / (float) _am.getStreamMaxVolume(AudioManager.STREAM_RING);
				m.setVolume(currentVol, currentVol);
			}
			
			_players.add(m);
		}
	}
	
	/**
	 * Release all players and drop the pool
	 */
	public synchronized void stopAllPlayers(){
		for(int i = 0 ; i < _players.size() ; i++){
			if(_players.get(i) != null){
				MediaPlayer m = _players.get(i);
				m.release();
			}
		}
		
		_players = null;
	}

	/**
	 * The new player appears in the slot later, on another thread, so callers must not expect it
	 * yet.
	 */
	protected void instiatePlayerAsync(int index){
		Thread t = new Thread(new MediaPlayerFactory(_players, index, _soundResource, this._context));
		t.start();
	}
	
	/**
	 * The argument is not used; a new, prepared player is always returned.
	 */
	protected synchronized MediaPlayer instatiatePlayer(MediaPlayer m){
		MediaPlayer player = MediaPlayer.create(_context, _soundResource);
			player.setLooping(false);
			player.setOnCompletionListener(new DrumCompletionListener());

			float currentVol = _am.getStreamVolume(AudioManager.STREAM_RING) / (float) _am.getStreamMaxVolume(AudioManager.STREAM_RING);
			player.setVolume(currentVol, currentVol);

		return player;
	}

	/**
	 * Find a player to use
	 * @return a player that is not currently playing
	 */
	protected MediaPlayer getMediaPlayer(){
		MediaPlayer p = null;

		// - search players for an unused one
		for(int i = 0 ; i < _players.size() ; i++){
			if(i != _previousPlayer){
				MediaPlayer m = _players.get(i);
				
				if(m == null){
					instiatePlayerAsync(i);
					_previousPlayer = i;
					break;
				}else if(!m.isPlaying()){
					p = m;
					// minify the  chances of a hickup on the next play by starting the next player if required
					MediaPlayer mNext = _players.get((i+1) % _players.size());
					if(mNext == null){
						instiatePlayerAsync((i+1) % _players.size());
					}
					_previousPlayer = i;
					break;
				}
			}
		}
		// Reached when every slot was busy or an empty slot was found; a player is made now and
		// appended, so the pool can grow past its first size.
		if(p == null){
			// no free player found - make a new one
			p = instatiatePlayer(p);
			_players.add(p);
			// Set to the new size, one past the last index, so no slot is skipped on the next
			// search.
			_previousPlayer = _players.size();
		}

		return p;
	 }
}
