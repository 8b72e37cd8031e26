package tracking;

import java.nio.ByteBuffer;

import client.PomeloClient;
import app.util.DebugLog;
import packet.Event;
import app.sdk.SdkFacade;
import strings.StringDecoder;

/**
 * Holds the client instance and its listeners.
 */
public class PomeloManager {

	private static final String TAG = StringDecoder.decode(new byte[]{},"");

	private static PomeloManager instance;

	private long startTime = 0;
	
	private PomeloClient client;

	public void logMessage(String srcMsg) {
		if ( client != null ) {
			client.logMessage(srcMsg);
		}
	}

	public void logCode(int pomeloStartCode,String startFailureMessage) {
		if ( client != null ) {
			client.logCode(pomeloStartCode,startFailureMessage);
		}
	}

	public static PomeloManager getInstance() {
		if (instance == null ) {
			instance = new PomeloManager();
		}

		return instance;
	}

	public void init() {
		EventTracker.getInstance().init();
	}

	/* returns startTime if set, otherwise the current time */
	public long getTimestamp() {
		return startTime > 0 ? startTime : System.currentTimeMillis();
	}

	public PomeloClient getClient() {
		return client;
	}

	/**
	 * Create instance and add listeners.
	 */
	public void start() {
		//if a client already exists then dispose of it.
		if (client != null) {
			client.recycle();
			client = null;
		}

		client = new PomeloClient();
		client.setVerboseLogging(DebugLog.getDebug());
		client.addStartCallback(new StartListener(this));

		client.addMessageCallback(new SessionListener(this));

		client.addReadyCallback(new ErrorReporter(this));

		//register the events on the new client.
		EventTracker.getInstance().registerEvents();

		SdkFacade.getInstance().onAppStarted();

		client.start();
	}

	public void sendPacket(Event event) {
		if ( client != null ) {
			ByteBuffer buffer = ByteBuffer.wrap(event.toByteArray());
			client.send(buffer);
		}
	}

}
