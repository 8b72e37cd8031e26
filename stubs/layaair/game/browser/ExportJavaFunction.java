// Stand-in for the LayaAir engine's Java-to-JS bridge (layaair.game.browser; an engine, not
// rebuilt): each reply the Java side would hand to a JavaScript callback is written to the log
// under the tag "CallBackToJS".
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Object callback, String method, Object value) {
        Log.i("CallBackToJS", callback + " " + method + " " + value);
    }
}
