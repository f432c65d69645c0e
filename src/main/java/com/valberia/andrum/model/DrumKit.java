/*
 * Holds a named set of drums plus a background id, and toString returns the name so a kit displays
 * by name.
 */
package com.valberia.andrum.model;

public class DrumKit {
	public String name;
	public Drum[] drumList;
	private int backgroundId;
	
	public DrumKit(String name, Drum[] drumList, int backgroundId) {
		this.name = name;
		this.drumList = drumList;
		this.backgroundId = backgroundId;
	}
	
	public Drum getDrum(int i) {
		return drumList[i];
	}
	
	@Override
	public String toString() {
		return name;
	}

	public int getBackgroundId() {
		return this.backgroundId;
	}
}
