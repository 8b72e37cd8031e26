/*
 * Click handler that closes the H5AdView it was built with, by calling its onClose.
 */
package app.rewardad;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final H5AdView host;

    CloseClickListener(H5AdView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onClose();
    }

}
