package com.valberia.andrum.model;

/**
 * A simple class to containes a drum data
 * (resource id, name and image ressource id)
 */
public class Drum {
	private int resourceID;
	private String name;
	private int imageID;

	/**
	 * resourceID is the sound resource DrumMachine loads for this drum; imageID is an image
	 * resource.
	 */
	public Drum(int resourceID, String name, int imageID) {
		this.resourceID = resourceID;	
		this.name = name;
		this.imageID = imageID;
	}

	public int getResourceID() {
		return resourceID;
	}
	
	public int getImageID() {
		return imageID;
	}
	
	public String getName() {
		return name;
	}
}
