/*
 * Manually driven Clock for tests: time starts at the constructor value and moves only when tick
 * or advance is called.
 */
package time;

import java.util.concurrent.atomic.AtomicLong;

public class FakeClock implements Clock {

  /**
   * AtomicLong lets threads read and advance time without locks.
   */
  private final AtomicLong timestamp;

  public FakeClock(long now) {
    timestamp = new AtomicLong(now);
  }

  public void tick() {
    advance(1);
  }

  @Override
  public long getTime() {
    return timestamp.get();
  }

  public void advance(long milliseconds) {
    // Zero is a no-op; negatives throw, so time never runs backwards.
    if (milliseconds < 0) {
      throw new IllegalArgumentException("cannot advance time backwards.");
    }
    timestamp.addAndGet(milliseconds);
  }
}
