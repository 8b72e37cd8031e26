/*
 * Wraps a call to the owner's process method in a Runnable, so the call can be queued and run
 * later.
 */
package app.tapjoy.callback;

class EarnedRunnable implements Runnable {

    final EarnedCurrencyHandler owner;

    EarnedRunnable(EarnedCurrencyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.process();
    }
}
