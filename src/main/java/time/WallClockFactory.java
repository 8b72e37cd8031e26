package time;

import jb.g_2;
import jb.r_2;

public final class WallClockFactory implements g_2<Clock> {
  @Override
  public Clock get() {
    return providesWallClock();
  }

  public static WallClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock providesWallClock() {
    return r_2.checkNotNull(ClockModule.providesWallClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final WallClockFactory INSTANCE = new WallClockFactory();
  }
}
