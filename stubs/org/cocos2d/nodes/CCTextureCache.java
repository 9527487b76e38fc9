// Stand-in for cocos2d-android: decodes an asset once.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache cache = new CCTextureCache();
	private HashMap<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		return cache;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			texture = new CCTexture2D();
			try {
				texture.initWithImage(BitmapFactory.decodeStream(CCDirector.theApp.getAssets().open(path)));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// Kept by strong reference, unlike cocos2d-android, whose cache holds weak references.
			textures.put(path, texture);
		}
		return texture;
	}
}
