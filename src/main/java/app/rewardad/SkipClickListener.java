/*
 * Skip button handler that completes the host ad through onComplete only after the countdown has
 * set finished. Earlier taps are ignored.
 */
package app.rewardad;

import android.view.View;

class SkipClickListener implements View.OnClickListener{

    final H5AdView host;

    SkipClickListener(H5AdView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if(host.finished) {
            host.onComplete();
        }
    }

}
