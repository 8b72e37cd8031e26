/*
 * Keeps the single WebSocket session to the configured hosts. connect builds an endpoint list from
 * the config URLs, a build-dependent suffix, an optional uid and flag suffixes. HostManager then
 * tries those endpoints, and SocketCallbackAdapter installs the client that succeeds. Each
 * listener callback first checks that the event comes from the current socket, so events from
 * replaced sockets are dropped. Open, message, close and failure events are posted on the EventBus
 * for other components. Outgoing messages go through sendMessage, which only lets error and config
 * requests through before login.
 */
package attribution.session;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.analytics2.UserInfo;
import app.events.FeatureFlags;
import app.message.Envelope;
import app.message.SessionEnvelope;
import app.util.DeviceInfo;
import strings.StringDecoder;
import hostrace.HostManager;
import hostrace.WebSocketClient;
import models.ConfigRequest;
import models.ErrorRequest;
import app.sdk.SdkFacade;
import settings.AppConfig;
import eventbus.EventBus;
import eventbus.EventKind;

import com.appsflyer.DebugLog;
import com.appsflyer.AppStateHolder;
import com.appsflyer.GsonHolder;

public class SocketConnection extends WebSocketListener
{
  private static SocketConnection instance;
  private static String TAG = "";

  String currentUrl = "";
  /**
   * Cached between connects and rebuilt only when it is null or the session id has changed.
   */
  String[] endpoints;
  boolean sessionChanged = false;
  String sessionId = null;
  /**
   * The live client; it is null before the first success and after a close, failure or new
   * connect.
   */
  WebSocketClient socket;

  static
  {
    SocketConnection.TAG = StringDecoder.decode(new byte[]{}, "");
  }

  public static SocketConnection getInstance()
  {
    if(SocketConnection.instance == null)
      SocketConnection.instance = new SocketConnection();

    return SocketConnection.instance;
  }

  // Returns the last separated part of the uid when it passes the check, otherwise "".
  private String parseUid(String uid)
  {
    String result;
    if(TextUtils.isEmpty(uid)) {
      result = "";
    }
    else {
      if(TextUtils.isEmpty(uid) || !uid.contains(StringDecoder.decode(new byte[]{}, ""))) {
        result = "";
      }
      else {
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts, so a uid that only ends with the separator yields one part and returns "".
        String[] parts = uid.split(StringDecoder.decode(new byte[]{}, ""));
        result = "";
        if(parts.length > 1) {
          String last = parts[parts.length - 1];
          if(DeviceInfo.isHexByte(last)) {
            result = last;
          }
        }
      }
    }

    return result;
  }
  
  
  /**
   * Chooses the uid in order: the parsed user uid, then a session id from setSessionId, then the
   * device suffix. A user uid that fails parsing gives "" rather than falling through.
   */
  private String resolveUid() {
    String result;
    String uid = UserInfo.getUid();
    if(!TextUtils.isEmpty(uid)) {
      result = this.parseUid(uid);
      Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
    }
    else if (this.sessionId != null) {
      result = this.sessionId;
      Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
    }
    else {
      result = DeviceInfo.getDeviceSuffix();
      Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
    }

    return result;
  }
  
  private void onClosed()
  {
    this.socket = null;
  }

  public void setSessionId(String sessionId)
  {
    // The flag makes the next connect discard the cached endpoints so the new id is built into
    // them.
    this.sessionChanged = true;
    this.sessionId = sessionId;
  }

  public void connect()
  {
    String suffix;
    int i;
    if(this.sessionChanged)
      this.endpoints = null;

    if(this.endpoints == null) {
      // One endpoint is built for each configured URL, in the same order.
      this.endpoints = new String[AppConfig.getInstance().getUrls().length];
      if(DeviceInfo.isDebuggable(AppStateHolder.getContext())) {
        suffix = StringDecoder.decode(new byte[]{}, "");
      }
      else {
        suffix =  StringDecoder.decode(new byte[]{}, "");
      }

      for(i = 0; i < this.endpoints.length; ++i) {
        this.endpoints[i] = AppConfig.getInstance().getUrls()[i] + suffix;
        // The uid part is appended only when the flags report ready; otherwise the endpoint has no
        // uid.
        if(FeatureFlags.getInstance().isReady()) {
          this.endpoints[i] = this.endpoints[i] + StringDecoder.decode(new byte[]{}, "") + this.resolveUid();
        }

        if(FeatureFlags.getInstance().isActive()) {
          if(FeatureFlags.getInstance().isReady()) {
            this.endpoints[i] = this.endpoints[i] + StringDecoder.decode(new byte[]{}, "");
          }
          else {
            this.endpoints[i] = this.endpoints[i] + StringDecoder.decode(new byte[]{}, "");
          }
        }
      }
    }

    // The socket is detached before the old client is recycled, so that client's late callbacks
    // fail the identity check.
    WebSocketClient previous = this.socket;
    this.socket = null;
    if(previous != null) {
      previous.recycle();
    }

    SdkFacade.getInstance().reportResumeEvent();
    // A fresh adapter is made for each attempt; on success it reports the pause event that pairs
    // with the resume above.
    HostManager.getInstance().start(this.endpoints, new SocketCallbackAdapter(this));
  }

  public void init()
  {
  }

  public String getUrl()
  {
    return this.currentUrl;
  }

  boolean send(String message)
  {
    boolean sent;
    // It returns false when no connection is open, and the message is not queued.
    if(this.socket == null) {
      sent = false;
    }
    else {
      sent = this.socket.send(message);
    }

    return sent;
  }

  @Override
  public void onClosed(WebSocket request, int code, String reason)
  {
    // Only a close from the current socket clears it and posts CLOSED.
    if(this.socket != request)
      return;

    this.onClosed();
    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    EventBus.getInstance().post(EventKind.CLOSED, null);
  }

  public boolean sendMessage(Envelope message)
  {
    boolean sent;
    // Error and config requests are sent even before login; every other envelope needs a logged-in
    // backend.
    if(((message instanceof ErrorRequest)) || ((message instanceof ConfigRequest))
            || (MetricsBackend.getInstance().isLoggedIn())) {
      sent = this.send(GsonHolder.getGson().toJson(message));
    }
    else {
      sent = false;
    }

    return sent;
  }

  @Override
  public void onOpen(WebSocket request, Response response)
  {
    if(this.socket != request)
      return;

    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    EventBus.getInstance().post(EventKind.OPENED, null);
  }

  @Override
  public void onMessage(WebSocket request, String json)
  {
    if(this.socket != request)
      return;

    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    SessionEnvelope envelope = GsonHolder.getGson().fromJson(json, SessionEnvelope.class);
    // The raw JSON text is stored in the envelope's sessionId field before the envelope is posted
    // as MESSAGE.
    envelope.sessionId = json;
    EventBus.getInstance().post(EventKind.MESSAGE, envelope);
  }

  @Override
  public void onClosing(WebSocket request, int code, String reason)
  {
    // Closing only logs; the socket is kept until onClosed or onFailure clears it.
    if(this.socket != request)
      return;

    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
  }

  @Override
  public void onFailure(WebSocket request, Throwable error, @Nullable Response response)
  {
    if(this.socket != request)
      return;

    // A failure clears the socket like a close but posts FAILED instead of CLOSED.
    this.onClosed();
    DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    EventBus.getInstance().post(EventKind.FAILED, null);
  }
}
