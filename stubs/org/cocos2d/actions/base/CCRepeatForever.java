// Stand-in for cocos2d-android: keeps the action.
package org.cocos2d.actions.base;

public class CCRepeatForever extends CCAction {
	public CCAction other;

	public static CCRepeatForever action(CCAction other) {
		CCRepeatForever repeat = new CCRepeatForever();
		repeat.other = other;
		return repeat;
	}
}
