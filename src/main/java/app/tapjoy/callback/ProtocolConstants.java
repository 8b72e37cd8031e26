/*
 * Holds status codes, message-type strings and JSON key names as statics, and builds a handshake
 * JSON object from the name, version and key fields.
 */
package app.tapjoy.callback;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ProtocolConstants {

    /**
     * These values match the HTTP status codes for success, server error and not implemented.
     */
    public static final int CODE_OK = 200;
    public static final int CODE_SERVER_ERROR = 500;
    public static final int CODE_NOT_IMPLEMENTED = 501;

    public static String clientName = StringDecoder.decode(new byte[]{}, "");
    public static String clientVersion = StringDecoder.decode(new byte[]{}, "");
    public static String wrapperKey = StringDecoder.decode(new byte[]{}, "");
    
    public static  String typeKey = StringDecoder.decode(new byte[]{}, "");
    public static  String versionKey = StringDecoder.decode(new byte[]{}, "");

    public static final String typeHeartbeat = StringDecoder.decode(new byte[]{}, "");
    public static final String typeDict = StringDecoder.decode(new byte[]{}, "");
    public static final String typeProtos = StringDecoder.decode(new byte[]{}, "");
    public static final String typeVersion = StringDecoder.decode(new byte[]{}, "");

    public static final String typeServer = StringDecoder.decode(new byte[]{}, "");
    public static final String typeClient = StringDecoder.decode(new byte[]{}, "");

    public static String userKey = StringDecoder.decode(new byte[]{}, "");
    public static final String codeKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * Builds {wrapperKey: {typeKey: clientName, versionKey: clientVersion}, userKey: {}}. Every
     * key and value read here is a non-final static, so assignments made before the call show up
     * in the result. Any JSONException from put passes to the caller.
     */
    public static JSONObject buildHandshake() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject wrapper = new JSONObject();
        wrapper.put(typeKey, clientName);
        wrapper.put(versionKey, clientVersion);
        JSONObject user = new JSONObject();
        jsonObject.put(wrapperKey, wrapper);
        jsonObject.put(userKey, user);
        return jsonObject;
    }
}
