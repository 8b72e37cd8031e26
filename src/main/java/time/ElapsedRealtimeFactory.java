/*
 * Dagger factory for the @ElapsedRealtime Clock binding. Both get and the static provider delegate
 * to ClockModule, and a null result throws with the checkNotNull message instead of being
 * returned.
 */
package time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElapsedRealtimeFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return providesElapsedRealtimeClock();
  }

  public static ElapsedRealtimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock providesElapsedRealtimeClock() {
    return Preconditions.checkNotNull(ClockModule.providesElapsedRealtimeClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: class initialization builds the single stateless factory on the first create
   * call.
   */
  private static final class InstanceHolder {
    private static final ElapsedRealtimeFactory INSTANCE = new ElapsedRealtimeFactory();
  }
}
