/*
 * Process-wide singleton that keeps the current activity and the last placement, and fans Android
 * activity lifecycle callbacks out to SdkFacade and, when Switches allows it, NetOptCtrl. init
 * must come first: it records the activity in AppStateHolder, sets the AdBridge delegate on
 * AdEventRelay and attaches AdsManager to the given view group. Pause and resume toggle the shared
 * AppStateHolder.isEnabled flag. The first resume also puts SplashOverlay over the activity's
 * content view.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import strings.StringDecoder;
import app.sdk.SdkFacade;
import app.util.SplashOverlay;
import app.ads.bridge.AdsManager;

import com.appsflyer.AppStateHolder;
import com.appsflyer.Switches;
import com.appsflyer.netopt.netopt.NetOptCtrl;

public class AdManager {
	
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AdManager INSTANCE = new AdManager();
    public Activity activity = null;
    public boolean initialized = false;
	/**
	 * Set once and never reset, so the overlay appears at most once for the life of the process,
	 * even across activities.
	 */
	private boolean resumedOnce = false;
	public boolean paused = false;
	public int placementType = 0;	
	public String placementId = "";

	public String getPlacementId() {
		return placementId;
	}

	private AdManager() {}
	
	public static AdManager getInstance() {
		return INSTANCE;
	}

	/**
	 * AppStateHolder and the relay delegate are set before AdsManager.attach, so anything attach
	 * triggers can already reach both.
	 */
	public void init(Activity activity, AdBridge listener, ViewGroup viewGroup) {
		AppStateHolder.setCurrentActivity(activity);
		AdEventRelay.getInstance().setDelegate(listener);
		this.activity = activity;
		initialized = true;
		AdsManager.getInstance().attach(activity, viewGroup);
	}
		
    /**
     * Both values are overwritten on every call; a later call replaces the earlier placement
     * rather than adding to it.
     */
    public void setPlacement(int type, String status, String id) {
		this.placementType = type;
    	this.placementId = id;
    }
    
    public Activity getActivity() { return activity; }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        SdkFacade.getInstance().onActivityCreated(activity, bundle);
    }

    /**
     * SdkFacade is told first; NetOptCtrl only hears of the destroy when the net-opt switch is on
     * at that moment.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        SdkFacade.getInstance().onActivityDestroyed(activity);
        if (Switches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
		// Marks the app as not in the foreground before SdkFacade handles the pause.
		AppStateHolder.isEnabled = false;
        SdkFacade.getInstance().onActivityPaused(activity);
    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent intent) {
        if (Switches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

	public void onActivityResumed(@NonNull Activity activity) {
		// Set before anything else in the resume path, so the overlay and SDK calls below already
		// see the app as active.
		AppStateHolder.isEnabled = true;
		Log.v(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "") + activity.getClass().getSimpleName());

		// show the overlay only on the first resume
		if (!this.resumedOnce) {
			try {
				// Looks up the window's standard content container so the overlay is placed over
				// the activity's own views.
				ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
				SplashOverlay.getInstance().show(activity, viewGroup);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set after the try block, so a failed show still counts as the first resume and is
			// not retried.
			this.resumedOnce = true;
		}

        SdkFacade.getInstance().onActivityResumed(activity);
		if (Switches.isNetOptEnabled()) {
			NetOptCtrl.getInstance().onActivityResumed(activity);
		}
    }

    public void onActivityStarted(@NonNull Activity activity) {
        if (Switches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }

    public void onActivityStopped(@NonNull Activity activity) { }

	public int getPlacementType() {
		return this.placementType;
	}

	public interface PlacementListener {
		void onPlacement(String id, String tag);
	}
}
