// Stand-in for the Tapjoy SDK's TJSetUserIDListener (com.tapjoy; an ad service, not rebuilt).
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
