// Stand-in for the Cocos Creator 3 engine's activity (com.cocos.lib; an engine, not rebuilt).
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
