/*
 * Dagger module that binds two Clock implementations under separate qualifiers: wall time for
 * @WallClock and time since boot for @ElapsedRealtime.
 */
package time;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ClockModule {

  @Provides
  @WallClock
  static Clock providesWallClock() {
    return new WallTimeClock();
  }

  @Provides
  @ElapsedRealtime
  static Clock providesElapsedRealtimeClock() {
    return new ElapsedRealtimeClock();
  }
}
