/*
 * Sends ad events to a game on the newer Cocos engine. sendEvent checks the ad manager's paused
 * flag, wraps the event name and value in decoded fragments and queues the script on the game
 * thread. Unlike the Cocos2d-x bridge, it adds no placement-based prefix.
 */
package app.bridge2;

import ads.bridge.AdCallbackBase;
import ads.bridge.AdManager;

import strings.StringDecoder;

import android.util.Log;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;

public class CocosJsBridge extends AdCallbackBase {
  private final String defaultEndpoint;

  public CocosJsBridge() {
    byte[] seed = new byte[0];
    this.defaultEndpoint = StringDecoder.decode(seed, "");
  }

  @Override
  protected boolean sendEvent(String first, String second) {
    // Outside the paused state, both arguments are replaced by decoded text, logged at error
    // level, and false is returned.
    if (!AdManager.getInstance().paused) {
      byte[] seed = new byte[0];
      first = StringDecoder.decode(seed, "");
      seed = new byte[0];
      second = StringDecoder.decode(seed, "");
      Log.e(first, second);
      return false;
    } else {
      byte[] seed = new byte[0];
      String script = StringDecoder.decode(seed, "");
      script = script + first;
      seed = new byte[0];
      script = script + StringDecoder.decode(seed, "");
      script = script + second;
      seed = new byte[0];
      first = script + StringDecoder.decode(seed, "");
      // Returning true means the script was queued on the game thread, not that it ran; any other
      // activity type, or null, drops it.
      if (AdManager.getInstance().getActivity() instanceof CocosActivity) {
        CocosHelper.runOnGameThread(new CocosEvalTask(this, first));
        return true;
      } else {
        return false;
      }
    }
  }
}
