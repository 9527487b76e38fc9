// Stand-in for cocos2d-android.
package org.cocos2d.opengl;

public class GLResourceHelper {
	public interface Resource {
	}

	public interface GLResourceLoader {
		void load(Resource res);
	}
}
