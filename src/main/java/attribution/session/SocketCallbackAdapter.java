/*
 * Receives the outcome of HostManager's attempt across the endpoint list and passes it into
 * SocketConnection. On success it installs the winning client as the live socket, and on total
 * failure it reports a close.
 */
package attribution.session;

import android.util.Log;

import hostrace.HostManager;
import hostrace.WebSocketClient;

import app.sdk.SdkFacade;

import strings.StringDecoder;

import okhttp3.Response;

class SocketCallbackAdapter implements HostManager.HostCallback
{
  final SocketConnection connection;

  SocketCallbackAdapter(SocketConnection connection)
  {
    this.connection = connection;
  }

  @Override
  public void onAllFailed()
  {
    // connect has already cleared the socket to null, so this null request passes onClosed's
    // identity check and CLOSED is posted.
    this.connection.onClosed(null, 0, "");
  }

  @Override
  public void onSuccess(WebSocketClient client, Response response)
  {
    Log.v(StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""));

    SdkFacade.getInstance().reportPauseEvent();

    // Clearing these means the next connect reuses the cached endpoints, and resolveUid no longer
    // returns this session id.
    this.connection.sessionChanged = false;
    this.connection.sessionId = null;
    this.connection.currentUrl = client.getUrl();
    // The socket must be set before onOpen is called, because onOpen ignores any client other than
    // the current socket.
    this.connection.socket = client;
    client.setListener(this.connection);
    this.connection.onOpen(client, response);
  }
}
