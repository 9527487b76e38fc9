// Stand-in for cocos2d-android: keeps duration and animation.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCAnimation;

public class CCAnimate extends CCAction {
	public float duration;
	public CCAnimation animation;

	/**
	 * restore is ignored here; in cocos2d-android it puts the original frame back when the
	 * animation ends.
	 */
	public static CCAnimate action(float duration, CCAnimation animation, boolean restore) {
		CCAnimate animate = new CCAnimate();
		animate.duration = duration;
		animate.animation = animation;
		return animate;
	}
}
