package com.ralvalix.constant;

public class GameConfig {
	/** Set from the game Activity's orientation when the login is shown; picks the layouts. */
	public static boolean isLandscape;
}
