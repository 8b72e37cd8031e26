/*
 * Runs as a background thread that reads the device advertising id from Google Play services,
 * stores it in app preferences and the Tracker, and marks the shared MetricsBackend as ready so
 * AdIdPollTask can stop waiting.
 */
package attribution.session;

import app.analytics2.Tracker;
import app.util.AppUtils;
import strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class AdIdFetcher extends Thread
{
  final MetricsBackend manager;
  final Context context;

 AdIdFetcher(final MetricsBackend manager, Context context) {
    super();
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void run()
  {
    try {
      // This call blocks while it reaches Google Play services, which is why the work runs on its
      // own thread.
      String id = AdvertisingIdClient.getAdvertisingIdInfo(this.context).getId();
      if(!TextUtils.isEmpty(id)) {
        AppUtils.putString(this.context, StringDecoder.decode(new byte[]{}, ""), id);
        Tracker.saveValue(id);
        // An id equal to this comparison value is still stored and tracked, but it does not set
        // adIdReady.
        if(!TextUtils.equals(id, StringDecoder.decode(new byte[]{}, ""))) {
          // If anything throws before this point, adIdReady stays false and AdIdPollTask falls
          // back on its try limits.
          this.manager.adIdReady = true;
        }
      }

      Log.v(StringDecoder.decode(new byte[]{}, ""), "" + id);
    }
    catch(Exception e) {
      // Advertising id not available; ignored.
    }
  }
}
