/*
 * Handler task that sends a heartbeat while the tracker's session is active; reportHeartbeat
 * reposts it.
 */
package app.session;

class TickRunnable implements Runnable {
    final SessionTracker session;

    TickRunnable(SessionTracker session) {
        this.session = session;
    }

    @Override
    public void run() {
        // Returning without reposting stops the ticks until startNewSession schedules them again.
        if (!session.active)
            return;

        session.reportHeartbeat();
    }
}
