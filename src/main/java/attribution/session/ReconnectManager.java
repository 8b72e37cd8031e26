/*
 * Drives reconnection of the MetricsBackend session from bus events: state changes, network
 * changes, connection checks and session resets. After a disconnect it posts ConnectTask on the
 * main-thread handler with a growing delay. A forced delay set through scheduleDelayedConnect
 * blocks every connect path until ResetConnectTask clears it. Network recovery, the app coming to
 * the foreground or a CONNECTED state resets the backoff. init must run first, or no events arrive
 * and the network snapshot is unset.
 */
package attribution.session;

import app.analytics2.Tracker;
import app.events.FeatureFlags;
import app.util.DeviceInfo;
import eventbus.EventBus;
import eventbus.EventKind;
import eventbus.EventListener;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppStateHolder;

public class ReconnectManager implements EventListener
{
  /**
   * Created lazily by getInstance and shared by every caller.
   */
  private static ReconnectManager instance;
  /**
   * Nonzero while a forced delay is pending; isDelayed reads it, and ResetConnectTask or a
   * CONNECTED state sets it back to 0.
   */
  int delaySeconds;
  private int attemptCount;
  private int backoffSeconds;
  Runnable mRunnable;
  private Handler mHandler;
  private boolean networkConnected;
  private int lastNetworkType;
  private boolean scheduled;
  Runnable delayedConnectRunnable;

  public ReconnectManager()
  {
    // Bound to the main looper, so ConnectTask and ResetConnectTask both run on the main thread.
    this.mHandler = new Handler(Looper.getMainLooper());
    this.scheduled = false;
    this.attemptCount = 0;
    this.backoffSeconds = 1;
    this.mRunnable = new ConnectTask(this);
    this.delayedConnectRunnable = new ResetConnectTask(this);
  }

  private void handleState(MetricsBackend.EventType state)
  {
    switch (state) {
      case CONNECTED:
      {
        this.reset();
        // Clearing the delay here ends any forced wait early, though a posted ResetConnectTask
        // still runs later.
        this.delaySeconds = 0;
        break;
      }
      case DISCONNECTED:
      {
        if(FeatureFlags.getInstance().isRestricted()) {
          Tracker.setForeground(false);
        }

        // Restricted mode only changes the foreground flag; a retry is scheduled in both cases.
        this.scheduleRetry();
        break;
      }
    }
  }

  public static ReconnectManager getInstance()
  {
    if(ReconnectManager.instance == null)
      ReconnectManager.instance = new ReconnectManager();

    return ReconnectManager.instance;
  }

  private void onNetworkChanged(boolean connected)
  {
    int networkType = DeviceInfo.getNetworkType(AppStateHolder.getContext());
    // It reconnects only when connected and something changed: connectivity came back, the network
    // type switched, or the backend asks for it. A repeated "connected" event on the same network
    // therefore does nothing.
    if((connected) && ((connected != this.networkConnected) || (networkType != this.lastNetworkType)
            || (MetricsBackend.getInstance().shouldReconnect())))
    {
      this.reset();
      this.connectIfReady();
    }

    this.networkConnected = connected;
    // The network type is read again here and not taken from networkType above.
    this.lastNetworkType = DeviceInfo.getNetworkType(AppStateHolder.getContext());
  }

  private void onSessionReset()
  {
  }

  // Retries with a delay that doubles from the second attempt on, capped at 60 seconds.
  private void scheduleRetry()
  {
    if (this.isDelayed()) {
      return;
    }
    else {
      // No retry is scheduled while the backend is already connecting, logging in or connected, so
      // a late DISCONNECTED does not start a second attempt.
      switch (MetricsBackend.getInstance().getState()) {
        case CONNECTING:
        case LOGGING_IN:
        case CONNECTED: {
          return;
        }
        default: {
          ++this.attemptCount;
          // Worked trace from reset: attempts 1 to 6 wait 1, 2, 4, 8, 16 and 32 seconds; attempt 7
          // would reach 64 and is held at 60.
          if (this.attemptCount > 1) {
            ReconnectManager.this.backoffSeconds *= 2;
            if(ReconnectManager.this.backoffSeconds > 60) {
              ReconnectManager.this.backoffSeconds = 60;
            }
          }
          // Removing before posting keeps at most one ConnectTask pending.
          this.mHandler.removeCallbacks(this.mRunnable);
          this.mHandler.postDelayed(this.mRunnable, backoffSeconds * 1000);
        }
      }
    }
  }

  final void connectIfReady()
  {
    // While a forced delay is pending, every connect request is dropped, including ConnectTask
    // retries.
    if(this.isDelayed()) {
      return;
    }
    else if((AppStateHolder.isEnabled) && (DeviceInfo.isNetworkConnected(AppStateHolder.getContext()))) {
      // A pending backoff retry is cancelled because a connect is starting now.
      this.mHandler.removeCallbacks(this.mRunnable);
      MetricsBackend.getInstance().connect();
    }
  }

  private void connectIfIdle()
  {
    // A CHECK_CONNECTION event only connects when the backend is not logged in.
    if (!MetricsBackend.getInstance().isLoggedIn()) {
      this.connectIfReady();
    }
  }

  public void reset()
  {
    // Cancels any pending retry and restarts the backoff at 1 second for the next attempt.
    this.mHandler.removeCallbacks(this.mRunnable);
    this.scheduled = false;
    this.attemptCount = 0;
    this.backoffSeconds = 1;
  }

  boolean isDelayed()
  {
    boolean delayed;
    if(this.delaySeconds == 0) {
      delayed = false;
    }
    else {
      delayed = true;
    }

    return delayed;
  }

  public void onForeground()
  {
    // When the last known state is offline, nothing happens here; a later NETWORK_CHANGED event
    // starts the connect.
    if(this.networkConnected) {
      this.reset();
      this.connectIfReady();
    }
  }

  public void init()
  {
    EventBus.getInstance().register(this, EventKind.NETWORK_CHANGED);
    EventBus.getInstance().register(this, EventKind.STATE_CHANGED);
    EventBus.getInstance().register(this, EventKind.CHECK_CONNECTION);
    EventBus.getInstance().register(this, EventKind.SESSION_RESET);

    // The network snapshot is taken once here so the first NETWORK_CHANGED event is compared
    // against real values.
    this.networkConnected = DeviceInfo.isNetworkConnected(AppStateHolder.getContext());
    this.lastNetworkType = DeviceInfo.getNetworkType(AppStateHolder.getContext());
    this.reset();
  }

  public void scheduleDelayedConnect(int delaySeconds)
  {
    // A delay of 0 posts the reset task at once and never sets isDelayed.
    this.delaySeconds = delaySeconds;
    // A new call replaces the earlier delayed task, so the latest delay wins; for example, 10
    // after 5 blocks connects for 10 seconds from the second call.
    this.mHandler.removeCallbacks(this.delayedConnectRunnable);
    this.mHandler.postDelayed(this.delayedConnectRunnable, this.delaySeconds * 1000);
  }

  @Override
  public void onEvent(EventKind kind, Object data)
  {
    switch (kind) {
      case STATE_CHANGED: {
        // The payload must be an EventType for STATE_CHANGED and a Boolean for NETWORK_CHANGED;
        // any other type throws ClassCastException.
        this.handleState(((MetricsBackend.EventType)data));
        break;
      }
      case NETWORK_CHANGED: {
        this.onNetworkChanged((Boolean)data);
        break;
      }
      case CHECK_CONNECTION: {
        this.connectIfIdle();
        break;
      }
      case SESSION_RESET: {
        this.onSessionReset();
        break;
      }
    }
  }
}
