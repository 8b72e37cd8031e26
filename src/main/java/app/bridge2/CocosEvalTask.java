/*
 * Holds one script string as a Runnable so it can be queued onto the game thread and evaluated by
 * the Cocos bridge.
 */
package app.bridge2;

import com.cocos.lib.CocosJavascriptJavaBridge;

class CocosEvalTask implements Runnable {
  final CocosJsBridge bridge;
  final String script;

  CocosEvalTask(CocosJsBridge bridge, String script) {
    this.bridge = bridge;
    this.script = script;
  }

  @Override
  public void run() {
    CocosJavascriptJavaBridge.evalString(this.script);
  }
}
