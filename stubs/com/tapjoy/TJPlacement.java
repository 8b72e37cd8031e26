// Stand-in for the Tapjoy SDK's placement (com.tapjoy; an ad service, not rebuilt): a request makes
// its content ready; a show reports shown, then dismissed; each callback on the main looper.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        Tapjoy.MAIN.post(() -> {
            if (!Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(-1, "not connected"));
                return;
            }
            // Tapjoy then calls onContentReady; this stub never does.
            contentReady = true;
            listener.onRequestSuccess(this);
        });
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        Tapjoy.MAIN.post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
