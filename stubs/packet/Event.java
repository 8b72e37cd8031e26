// Stand-in for the Pomelo client library's raw packet (packet; the library is not served): a
// package type and body, framed as the Pomelo protocol frames them.
package packet;

import java.nio.ByteBuffer;

public class Event {
    public static final int HANDSHAKE = 1;
    public static final int HANDSHAKE_ACK = 2;
    public static final int HEARTBEAT = 3;
    public static final int DATA = 4;
    public static final int KICK = 5;

    private final int type;
    private final byte[] body;

    public Event(int type, byte[] body) {
        this.type = type;
        this.body = body == null ? new byte[0] : body;
    }

    public int getType() {
        return type;
    }

    public byte[] getBody() {
        return body;
    }

    /** One byte of type, three of body length (big-endian), then the body. */
    public byte[] toByteArray() {
        return ByteBuffer.allocate(4 + body.length).put((byte) type).put((byte) (body.length >> 16))
                .put((byte) (body.length >> 8)).put((byte) body.length).put(body).array();
    }
}
