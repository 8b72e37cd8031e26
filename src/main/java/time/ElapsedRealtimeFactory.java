package time;

import jb.g_2;
import jb.r_2;

public final class ElapsedRealtimeFactory implements g_2<Clock> {
  @Override
  public Clock get() {
    return providesElapsedRealtimeClock();
  }

  public static ElapsedRealtimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock providesElapsedRealtimeClock() {
    return r_2.checkNotNull(ClockModule.providesElapsedRealtimeClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ElapsedRealtimeFactory INSTANCE = new ElapsedRealtimeFactory();
  }
}
