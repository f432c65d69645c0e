package com.valberia.andrum;

/**
 * Interface representing actions for a a drum e.g. Play
 * 
 *
 */
public interface IDrum {
	/**
	 * Releases the drum's sounds; play is not expected to work afterwards.
	 */
	void play();
	void stopAllPlayers();
	void setName(String name);
}
