/*
 * Ends a forced delay. It zeroes delaySeconds first, because connectIfReady refuses to run while
 * it is nonzero.
 */
package attribution.session;

class ResetConnectTask implements Runnable
{
  final ReconnectManager manager;

  ResetConnectTask(ReconnectManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    this.manager.delaySeconds = 0;
    this.manager.reset();
    this.manager.connectIfReady();
  }
}
