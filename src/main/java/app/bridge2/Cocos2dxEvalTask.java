/*
 * Wraps one script string as a Runnable so it can be queued onto the engine's GL thread and
 * evaluated there by the Cocos2d-x bridge.
 */
package app.bridge2;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class Cocos2dxEvalTask implements Runnable {
  final Cocos2dxJsBridge bridge;
  final String script;

  Cocos2dxEvalTask(Cocos2dxJsBridge bridge, String script) {
    this.bridge = bridge;
    this.script = script;
  }

  @Override
  public void run() {
    Cocos2dxJavascriptJavaBridge.evalString(this.script);
  }
}
