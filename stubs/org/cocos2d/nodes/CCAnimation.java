// Stand-in for cocos2d-android: a name and frames.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	public String name;
	public List<CCTexture2D> frames = new ArrayList<>();

	public static CCAnimation animation(String name) {
		CCAnimation animation = new CCAnimation();
		animation.name = name;
		return animation;
	}

	/**
	 * Stores bare textures, not the sprite frames that cocos2d-android builds.
	 */
	public void addFrame(CCTexture2D frame) {
		frames.add(frame);
	}
}
