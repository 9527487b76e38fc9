// Stand-in for cocos2d-android: enters and exits the scene, draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class CCDirector {
	public static final int kCCDeviceOrientationPortrait = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	public static Activity theApp;
	private static CCDirector director = new CCDirector();
	public CCScene runningScene;
	public boolean paused;
	private CGSize winSize;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(CCGLSurfaceView view) {
		theApp = (Activity) view.getContext();
	}

	public void setScreenSize(int width, int height) {
		winSize = CGSize.make(width, height);
	}

	public void setDeviceOrientation(int orientation) {
		theApp.setRequestedOrientation(orientation);
	}

	public CGSize winSize() {
		return winSize;
	}

	/**
	 * Only stores and enters the scene; cocos2d-android also starts its draw loop to render it.
	 */
	public void runWithScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void end() {
		runningScene.onExit();
		runningScene = null;
	}
}
