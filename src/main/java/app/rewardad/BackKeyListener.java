/*
 * Handles the back key for an H5AdView. On key-down it steps back in the web view's history when
 * it can, otherwise it closes the host, and it consumes the event in both cases. Other keys and
 * actions return false.
 */
package app.rewardad;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener{

    final H5AdView host;

    BackKeyListener(H5AdView host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {

        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            if(i == KeyEvent.KEYCODE_BACK) {
                if (host.webView.canGoBack()) {
                    // H5 返回按钮
                    host.webView.goBack();
                    return true;
                }
                host.onClose();
                return true;
            }
        }
        return false;
    }

}
