/*
 * Runs the app's bundled barcode, reflection and sequence code against real images and types. A
 * MaxiCode rendered with Okapi is decoded by the bundled reader, and QR codes drawn into larger
 * white images are found by the multi-code and quadrant readers. A TypeToken resolves its generic
 * type, and the Kotlin sequence helpers are driven from Java. Every image reaches a reader through
 * bitmap(), which binarizes its pixels.
 */
package barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.flow.FlowKt;
import barcode.scan.QuadrantBarcodeReader;
import barcode.scan.RecursiveMultiReader;
import kotlin.sequences.Sequence;
import reflect.TypeToken;
import uk.org.okapibarcode.backend.MaxiCode;
import uk.org.okapibarcode.graphics.Color;
import uk.org.okapibarcode.output.Java2DRenderer;

/**
 * The library copies bundled in the app, each through its public calls on the real library.
 */
public class LibraryCopiesTest {

    /**
     * Reads the whole image as packed RGB ints, row by row with the scan width equal to the image
     * width, and wraps them in a hybrid binarizer for ZXing's readers.
     */
    private static BinaryBitmap bitmap(BufferedImage image) {
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
    }

    @Test
    public void maxiCodeDecodes() throws Exception {
        MaxiCode code = new MaxiCode();
        code.setMode(4);
        code.setContent("GAME-42");
        // Each module is drawn 8 pixels wide so the reader has enough pixels to sample every
        // hexagon.
        int scale = 8;
        BufferedImage image = new BufferedImage(code.getWidth() * scale, code.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        new Java2DRenderer(graphics, scale, Color.WHITE, Color.BLACK).render(code);
        graphics.dispose();

        // PURE_BARCODE tells the reader the image holds only the unrotated symbol, so it need not
        // search for it.
        Map<DecodeHintType, Object> pure = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        Result result = new MaxiCodeReader().decode(bitmap(image), pure);
        assertEquals("GAME-42", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
    }

    /**
     * Encodes the text as a 160x160 matrix with a one-module quiet zone and copies it pixel by
     * pixel at left, top: black where a bit is set, white elsewhere. The caller must leave 160
     * pixels of room to the right and below.
     */
    private static void drawQr(BufferedImage image, String text, int left, int top) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160,
                Collections.singletonMap(EncodeHintType.MARGIN, 1));
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(left + x, top + y, qr.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
    }

    /**
     * A new BufferedImage starts all black, so it is painted white first; otherwise the dark
     * background would merge with the QR modules.
     */
    private static BufferedImage blank(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        return image;
    }

    @Test
    public void severalCodesAndQuadrants() throws Exception {
        // The two codes sit in a 400x200 image at x 20 to 179 and x 220 to 379, with a white gap
        // between them.
        BufferedImage two = blank(400, 200);
        drawQr(two, "left", 20, 20);
        drawQr(two, "right", 220, 20);
        HashSet<String> found = new HashSet<>();
        // Collecting into a set makes the check independent of result order and of any repeated
        // hit.
        for (Result result : new RecursiveMultiReader(new QRCodeReader()).decodeMultiple(bitmap(two))) {
            found.add(result.getText());
        }
        assertEquals(new HashSet<>(Arrays.asList("left", "right")), found);

        // a code in one quadrant of a larger image
        BufferedImage corner = blank(440, 440);
        // At 250,250 the code spans 250 to 409 of 440, entirely inside the bottom-right quadrant,
        // which starts at 220.
        drawQr(corner, "corner", 250, 250);
        assertEquals("corner", new QuadrantBarcodeReader(new QRCodeReader()).decode(bitmap(corner)).getText());
    }

    @Test
    public void typeTokenAndFlow() throws Exception {
        // The empty braces create an anonymous subclass, so the type argument survives erasure for
        // the token to read.
        TypeToken<List<String>> token = new TypeToken<List<String>>() { };
        assertEquals(List.class, token.getRawType());
        assertEquals("java.util.List<java.lang.String>", token.getType().toString());

        // iterate seeds 1 and stops when the step returns null: 1, 2, 3, 4, and then 4 gives null;
        // doubling these gives 2, 4, 6, 8.
        Sequence<Integer> numbers = FlowKt.iterate(1, n -> n < 4 ? n + 1 : null);
        assertEquals(Arrays.asList(2, 4, 6, 8), FlowKt.toList(FlowKt.map(numbers, n -> n * 2)));
        // Kotlin's call with default arguments: the mask's bits take the defaults
        assertEquals("1, 2, 3, 4", FlowKt.joinToString(numbers, null, null, null, 0, null, null, 63, null));
        // Mask 32 defaults only the sixth argument, transform; with limit 2 the first two numbers
        // are joined, and the marker ~ stands for the rest, giving [1-2-~].
        assertEquals("[1-2-~]", FlowKt.joinToString(numbers, "-", "[", "]", 2, "~", null, 32, null));
    }
}
