/*
 * A runnable that ReconnectManager posts as its backoff retry; it calls connectIfReady when the
 * delay ends.
 */
package attribution.session;

class ConnectTask implements Runnable
{
  final ReconnectManager manager;

  ConnectTask(ReconnectManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    this.manager.connectIfReady();
  }
}
