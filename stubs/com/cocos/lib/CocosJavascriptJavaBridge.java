// Stand-in for the Cocos Creator 3 engine's JavaScript bridge (com.cocos.lib; an engine, not
// rebuilt): no script engine runs here, so each script is written to the log under the tag
// "evalString".
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
