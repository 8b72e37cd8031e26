/*
 * Clock returning wall time in epoch milliseconds; it jumps if the system time is changed.
 */
package time;

public class WallTimeClock implements Clock {

  @Override
  public long getTime() {
    return System.currentTimeMillis();
  }
}
