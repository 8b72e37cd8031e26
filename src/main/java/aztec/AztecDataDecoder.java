/*
 * Calls zxing's static MaxiCode bit stream decode through reflection and turns the reflective
 * failures into the exceptions a zxing caller expects.
 */
package aztec;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Decodes the corrected codewords of a MaxiCode symbol in its mode: zxing's MaxiCode bit stream
 * parser, which zxing keeps package-private.
 */
final class AztecDataDecoder {
    private AztecDataDecoder() {
    }

    static DecoderResult decode(byte[] bytes, int mode) throws FormatException {
        try {
            // The class and method are looked up again on every call.
            Method decode = Class.forName("com.google.zxing.maxicode.decoder.DecodedBitStreamParser")
                    .getDeclaredMethod("decode", byte[].class, int.class);
            decode.setAccessible(true);
            // The receiver is null because decode is static.
            return (DecoderResult) decode.invoke(null, bytes, mode);
        } catch (InvocationTargetException e) {
            // A FormatException from the parser is rethrown unchanged, so bad symbol data is
            // handled like any zxing decode failure. Any other cause, and any lookup failure,
            // becomes an unchecked IllegalStateException.
            if (e.getCause() instanceof FormatException) {
                throw (FormatException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
