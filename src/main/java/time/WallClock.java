package time;

@Gd.d_2
public @interface WallClock {}
