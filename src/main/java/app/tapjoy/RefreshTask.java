/*
 * Runnable that fetches the adapter's currency balance again; PlacementCallback posts it 3.5
 * seconds after content is dismissed.
 */
package app.tapjoy;

// Refresh Task
class RefreshTask implements Runnable {
  final TapjoyAdNetwork adapter;

  RefreshTask(TapjoyAdNetwork adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    // Retrieve Currency Balance
    adapter.fetchCurrencyBalance();
  }
}
