// Stand-in for the Cocos2d-x engine's JavaScript bridge (org.cocos2dx.lib): no script engine runs
// here, so each script the game would run is written to the log under the tag "evalString".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
