/*
 * Clock reading milliseconds since boot, deep sleep included, unaffected by wall-clock changes.
 */
package time;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {

  @Override
  public long getTime() {
    return SystemClock.elapsedRealtime();
  }
}
