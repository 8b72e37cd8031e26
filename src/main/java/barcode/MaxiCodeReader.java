/*
 * Decodes MaxiCode symbols as a ZXing Reader, but only from images that contain nothing but the
 * symbol. decode requires the PURE_BARCODE hint and binarises the image. extractMatrix then
 * samples a fixed 30 by 33 module grid from the bounding box of the black pixels. That grid goes
 * to the AztecDecoder instance along with the hints. The text and raw bytes come back in a Result
 * with no result points, and the error-correction level is added as metadata when the decoder
 * supplies one. No state is kept between calls, so reset has nothing to clear.
 */
package barcode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import aztec.AztecDecoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.Map;

public final class MaxiCodeReader implements Reader {
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    /**
     * The grid is 30 columns by 33 rows, and extractMatrix samples exactly one point per module.
     */
    private static final int COLUMNS = 30;
    private static final int ROWS = 33;

    private final AztecDecoder decoder = new AztecDecoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType,?> query)
            throws NotFoundException, ChecksumException, FormatException {

        // Without the PURE_BARCODE key the reader does not try to locate a symbol and reports not
        // found. Only the presence of the key is checked, not its value.
        if (query == null || !query.containsKey(DecodeHintType.PURE_BARCODE)) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix matrix = image.getBlackMatrix();
        BitMatrix extractedMatrix = extractMatrix(matrix);
        DecoderResult decoderResult = decoder.decode(extractedMatrix, query);
        Result result = new Result(decoderResult.getText(),
                decoderResult.getRawBytes(),
                NO_POINTS,
                BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }


    @Override
    public void reset() {}

    /**
     * Samples near the centre of each module: row y reads pixel row top + (y*height +
     * height/2)/ROWS. For example, with top 0 and height 66, row 0 maps to 33/33 = 1 and row 1 to
     * 99/33 = 3, which is two pixels per module. An all-white image has no enclosing rectangle and
     * is reported as not found.
     */
    private static BitMatrix extractMatrix(BitMatrix image) throws NotFoundException {

        int[] enclosingRectangle = image.getEnclosingRectangle();
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];

        BitMatrix matrix = new BitMatrix(COLUMNS, ROWS);
        for (int y = 0; y < ROWS; y++) {
            int iy = top + (y * height + height / 2) / ROWS;
            // Odd rows add width/2 before dividing. With left 0 and width 60, column 0 reads pixel
            // 30/30 = 1 on even rows and 60/30 = 2 on odd rows.
            for (int x = 0; x < COLUMNS; x++) {
                // Odd rows are shifted by half a module
                int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / COLUMNS;
                if (image.get(ix, iy)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

}
