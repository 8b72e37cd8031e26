package time;

import ib.h_2;
import ib.i_2;

@h_2
public abstract class ClockModule {

  @i_2
  @WallClock
  static Clock providesWallClock() {
    return new WallTimeClock();
  }

  @i_2
  @ElapsedRealtime
  static Clock providesElapsedRealtimeClock() {
    return new ElapsedRealtimeClock();
  }
}
