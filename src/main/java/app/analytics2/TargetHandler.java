/*
 * Runs on the given looper and, for message code 1 only, makes the report queue send what it
 * holds. Other codes do nothing.
 */
package app.analytics2;

import android.os.Looper;
import android.os.Message;

class TargetHandler extends android.os.Handler {
    final ReportQueue queue;

    TargetHandler(ReportQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) queue.flushQueue();
    }
}
