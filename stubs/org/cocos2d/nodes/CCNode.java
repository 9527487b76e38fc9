// Stand-in for cocos2d-android: keeps children, position and action.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class CCNode {
	public List<CCNode> children = new ArrayList<>();
	public CGPoint position;
	public CCAction action;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/**
	 * z is ignored here; in cocos2d-android it sets the child's drawing order.
	 */
	public void addChild(CCNode child, int z) {
		children.add(child);
	}

	public void setPosition(CGPoint position) {
		this.position = position;
	}

	public void runAction(CCAction action) {
		this.action = action;
	}

	public void onEnter() {
		for (CCNode child : children) {
			child.onEnter();
		}
	}

	public void onExit() {
		for (CCNode child : children) {
			child.onExit();
		}
	}
}
