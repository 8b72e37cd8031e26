/*
 * Runs on the given looper's thread and turns a message with code 1 into a flush of the
 * dispatcher's events; other codes are ignored.
 */
package app.analytics2;

import android.os.Looper;
import android.os.Message;

class FlushHandler extends android.os.Handler {
    final EventDispatcher manager;

    FlushHandler(EventDispatcher manager, Looper looper){
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) manager.flushEvents();
    }
}
