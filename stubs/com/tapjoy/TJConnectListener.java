// Stand-in for the Tapjoy SDK's TJConnectListener (com.tapjoy; an ad service, not rebuilt).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
