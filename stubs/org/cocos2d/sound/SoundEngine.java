// Stand-in for cocos2d-android: plays nothing.
package org.cocos2d.sound;

public class SoundEngine {
	private static SoundEngine engine = new SoundEngine();
	public boolean paused;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	/**
	 * Only sets a flag here; cocos2d-android pauses the sound that is playing.
	 */
	public void pauseSound() {
		paused = true;
	}
}
