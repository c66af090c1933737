// Stand-in for the Cocos2d-x engine's GL view: only the switch that keeps touches from the game
// until a login allows them.
package org.cocos2dx.lib;

public class Cocos2dxGLSurfaceView {
    public static boolean isForbidTouch = true;
}
