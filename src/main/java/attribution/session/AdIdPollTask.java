package attribution.session;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppStateHolder;

// Re-posts itself every 200 ms until the ad id is ready, the Adjust id shows up or 30 tries passed.
class AdIdPollTask implements Runnable
{
  final MetricsBackend manager;

  AdIdPollTask(MetricsBackend manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    if (!this.manager.adIdReady) {
      ++this.manager.pollCount;
      if ( this.manager.pollCount >= 15) {
        if (!TextUtils.isEmpty(Adjust.getAdid())) {
          this.manager.finishPolling(); return;
        }
        else if (this.manager.pollCount >= 30) {
          this.manager.finishPolling(); return;
        }
      }
      AppStateHolder.getHandler().postDelayed(this.manager.pollTask, 200L);
      return;
    }
      this.manager.finishPolling();
  }
}
