/*
 * Listens to a Tapjoy placement's lifecycle. Content is shown as soon as it is ready, from either
 * onContentReady or onRequestSuccess. A request's success or failure hides the adapter's loading
 * indicator, and each shown ad is logged through adapter.logAd. Dismissal posts the adapter's
 * refresh task on the shared handler, which fetches the currency balance again after 3.5 seconds.
 * Clicks, purchase requests and reward requests are only logged.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import strings.StringDecoder;

// Placement Callback
class PlacementCallback implements TJPlacementListener {
  final TapjoyAdNetwork adapter;

  PlacementCallback(TapjoyAdNetwork adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(TJPlacement placement) {
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + placement.getName());
  }

  @Override
  public void onContentDismiss(TJPlacement placement) {
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));

    // Wait for 3.5 seconds,
    TapjoyAdNetwork.handler.postDelayed(adapter.refreshTask, 3500);  // then run the refresh task
  }

  @Override
  public void onContentReady(TJPlacement placement) {
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + placement.getName());

    // showContent is called only if the placement still reports its content as ready.
    if (placement.isContentReady()) {
      // Show pre-loaded Content
      placement.showContent();
    }
  }

  @Override
  public void onContentShow(TJPlacement placement){
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + placement.getName());

    // Log the ad event when an ad is shown
    adapter.logAd(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""), adapter.placementName,
            StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""), 0.0, "", "",
            StringDecoder.decrypt(new byte[]{}, ""), adapter.placementName);
  }

  @Override
  public void onPurchaseRequest(TJPlacement placement, TJActionRequest actionRequest, String productId) {
    // Purchase request is only logged
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));
  }

  @Override
  public void onRequestFailure(TJPlacement placement, TJError error) {
    // The log line includes the error's code and message.
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + error.code
            + StringDecoder.decrypt(new byte[]{}, "") + error.message);

    // Loading ends once the request settles, whether it failed here or succeeded in
    // onRequestSuccess.
    adapter.hideLoading();  // Hide Loading
  }

  @Override
  public void onRequestSuccess(TJPlacement placement) {
    // Hidden before the ready check, so the indicator clears even when no content is shown.
    adapter.hideLoading();  // Hide Loading
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "")
            + placement.isContentReady());

    if (placement.isContentReady()) {
      // Show pre-loaded Content
      placement.showContent();
    }
  }

  @Override
  public void onRewardRequest(TJPlacement placement, TJActionRequest actionRequest,
                              String productId, int quantity) {
    // Reward request is only logged
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));
  }
}
