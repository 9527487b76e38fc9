// Stand-in for cocos2d-android: keeps its texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	public CCTexture2D texture;

	public static CCSprite sprite(CCTexture2D texture) {
		CCSprite sprite = new CCSprite();
		sprite.texture = texture;
		return sprite;
	}
}
