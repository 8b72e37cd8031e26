// Stand-in for the Pomelo client library's message codec (packet; the library is not served): the
// body of a data package is a flag (message type << 1), a request id as a base-128 varint for
// requests and responses, a route (length byte and UTF-8) for requests, notifies and pushes, then
// the JSON body.
package packet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class PomeloMessage {
    public static final int REQUEST = 0;
    public static final int NOTIFY = 1;
    public static final int RESPONSE = 2;
    public static final int PUSH = 3;

    public final int type;
    public final int id;
    public final String route;
    public final String body;

    public PomeloMessage(int type, int id, String route, String body) {
        this.type = type;
        this.id = id;
        this.route = route;
        this.body = body;
    }

    public byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bit 0, Pomelo's compressed-route flag, is always clear here, and decode ignores it and
        // always reads a length-prefixed route.
        out.write(type << 1);
        if (type == REQUEST || type == RESPONSE) {
            int rest = id;
            do {
                int b = rest & 0x7f;
                rest >>>= 7;
                out.write(rest != 0 ? b | 0x80 : b);
            } while (rest != 0);
        }
        if (type != RESPONSE) {
            byte[] routeBytes = route.getBytes(StandardCharsets.UTF_8);
            out.write(routeBytes.length);
            out.write(routeBytes, 0, routeBytes.length);
        }
        byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(bodyBytes, 0, bodyBytes.length);
        return out.toByteArray();
    }

    public static PomeloMessage decode(byte[] bytes) {
        int at = 0;
        int type = (bytes[at++] >> 1) & 0x7;
        int id = 0;
        if (type == REQUEST || type == RESPONSE) {
            int shift = 0;
            int b;
            do {
                b = bytes[at++] & 0xff;
                id |= (b & 0x7f) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
        }
        String route = null;
        if (type != RESPONSE) {
            int length = bytes[at++] & 0xff;
            route = new String(bytes, at, length, StandardCharsets.UTF_8);
            at += length;
        }
        return new PomeloMessage(type, id, route, new String(bytes, at, bytes.length - at, StandardCharsets.UTF_8));
    }
}
