package scarapi;

import android.app.Activity;

/** A SCAR ad: loaded for its metadata, then shown. */
public interface ScarAdLoader {
    /**
     * The listener hears only success and has no method for failure.
     */
    void load(ScarLoadListener loadListener);

    /**
     * Follows load, and the given activity hosts the shown ad.
     */
    void show(Activity activity);
}
