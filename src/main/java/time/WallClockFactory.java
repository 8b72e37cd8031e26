/*
 * Dagger factory for the @WallClock binding. get delegates to the static provider, which calls
 * ClockModule and throws instead of returning null.
 */
package time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WallClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return providesWallClock();
  }

  public static WallClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock providesWallClock() {
    return Preconditions.checkNotNull(ClockModule.providesWallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds the single stateless factory that create always returns.
   */
  private static final class InstanceHolder {
    private static final WallClockFactory INSTANCE = new WallClockFactory();
  }
}
