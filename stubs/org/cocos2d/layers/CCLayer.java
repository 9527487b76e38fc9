// Stand-in for cocos2d-android: no touch comes.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	public void setIsTouchEnabled(boolean enabled) {
	}
}
