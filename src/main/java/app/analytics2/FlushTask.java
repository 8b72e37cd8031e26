/*
 * Each run asks the dispatcher to request a flush, then calls its schedule method, in that order.
 */
package app.analytics2;

class FlushTask implements Runnable {
    final EventDispatcher manager;

    FlushTask(EventDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.requestFlush();
        manager.schedule();
    }
}
