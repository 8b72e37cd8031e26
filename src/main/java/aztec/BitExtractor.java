/*
 * Wraps one zxing MaxiCode bit matrix parser built for the given image. The constructor and
 * readCodewords are looked up and opened once, in the constructor, and extractBits then invokes
 * readCodewords on that parser.
 */
package aztec;

import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads the codewords of a MaxiCode symbol: zxing's MaxiCode bit matrix parser, which zxing keeps
 * package-private.
 */
final class BitExtractor {
    private final Object parser;
    private final Method readCodewords;

    BitExtractor(BitMatrix image) {
        try {
            Class<?> type = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
            Constructor<?> constructor = type.getDeclaredConstructor(BitMatrix.class);
            constructor.setAccessible(true);
            parser = constructor.newInstance(image);
            readCodewords = type.getDeclaredMethod("readCodewords");
            readCodewords.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            // If the zxing class or its members cannot be found or opened, the failure surfaces
            // here as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    byte[] extractBits() {
        try {
            // Unlike AztecDataDecoder, any exception thrown inside readCodewords is wrapped too,
            // not rethrown as it is.
            return (byte[]) readCodewords.invoke(parser);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
