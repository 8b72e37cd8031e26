/*
 * ThreadFactory that gives every thread it creates the same fixed name and sets the daemon flag
 * from the constructor argument, whether true or false.
 */
package net.jalvovia;

import java.util.concurrent.ThreadFactory;

class DaemonThreadFactory implements ThreadFactory {
    final String name;
    final boolean daemon;

    DaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, name);
        // The flag is set before the thread is returned because setDaemon throws once a thread has
        // started.
        result.setDaemon(daemon);
        return result;
    }
}
