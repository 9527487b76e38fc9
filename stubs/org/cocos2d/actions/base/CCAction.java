// Stand-in for cocos2d-android.
package org.cocos2d.actions.base;

public class CCAction {
}
