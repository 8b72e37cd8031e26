package app.tapjoy;

import app.analytics2.UserInfo;

import android.text.TextUtils;

import com.tapjoy.Tapjoy;

// Connect Retry Task
class ConnectRetryTask implements Runnable {
  final TapjoyAdNetwork adapter;

  ConnectRetryTask(TapjoyAdNetwork adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    TapjoyAdNetwork.counter += 1;
    if (TapjoyAdNetwork.counter >= 8) {
      // In case of retry count limit (8 times)
      return;  // Then, stop retry
    }
    // Update UserID(UserInfo.getUid()) to Tapjoy Server
    String uid = UserInfo.getUid();
    if (TextUtils.isEmpty(uid)) {
      // In case of empty UserID or not received,
      // Do nothing and Retry this task in 2 seconds
      TapjoyAdNetwork.handler.postDelayed(adapter.connectRetry, 2000);
    } else {
      // Valid UserID found,
      // Set UserID(UserInfo.getUid()) to Tapjoy Server and Callback
      Tapjoy.setUserID(uid, new UserIdListener(this));
    }
  }
}
