// Stand-in for cocos2d-android: runs its loader at once.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D implements GLResourceHelper.Resource {
	public Bitmap bitmap;

	public void setLoader(GLResourceHelper.GLResourceLoader loader) {
		loader.load(this);
	}

	public void initWithImage(Bitmap image) {
		bitmap = image;
	}
}
