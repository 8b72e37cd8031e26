/*
 * Collects several barcodes from one image. It decodes with a wrapped Reader, then recursively
 * decodes again in the strips to the left of, above, right of and below each code it finds. All
 * levels share one results list. Each level passes down the offset of its crop, so stored points
 * are in full-image coordinates. Results keep the order in which they were found, and a repeated
 * text is skipped.
 */
package barcode.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 递归地在已识别条码外侧的区域继续识别，收集图中的多个条码。
 */
public final class RecursiveMultiReader implements MultipleBarcodeReader {

    /**
     * The check returns only once the depth exceeds this value, so depths 0 through 4 are decoded,
     * at most five nested levels.
     */
    private static final int MAX_DEPTH = 4;
    /**
     * A strip must be wider or taller than this many pixels to be searched.
     */
    private static final int MIN_MARGIN = 100;

    private final Reader delegate;

    public RecursiveMultiReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image)
            throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        List<Result> results = new ArrayList<>();
        doDecodeMultiple(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            // When no code can be decoded at any level, the caller gets NotFoundException rather
            // than an empty array.
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[results.size()]);
    }

    private void doDecodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int xOffset,
            int yOffset, int currentDepth) {
        if (currentDepth > MAX_DEPTH) {
            return;
        }

        Result result;
        try {
            result = delegate.decode(image, hints);
        } catch (ReaderException ignored) {
            // Any decode failure ends only this branch; sibling strips at the calling level still
            // run.
            return;
        }
        // Duplicates are detected by text alone. A repeat is not stored, but its points still
        // drive the search below.
        boolean alreadyFound = false;
        for (Result existingResult : results) {
            if (existingResult.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            results.add(offsetResult(result, xOffset, yOffset));
        }

        ResultPoint[] resultPoints = result.getResultPoints();
        if (resultPoints == null || resultPoints.length == 0) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // Min starts at the crop size and max at 0, so the first non-null point sets all four
        // bounds. The bounds are in this crop's coordinates.
        float currentMinX = width;
        float currentMinY = height;
        float currentMaxX = 0.0f;
        float currentMaxY = 0.0f;
        for (ResultPoint point : resultPoints) {
            if (point == null) {
                continue;
            }
            float x = point.getX();
            float y = point.getY();
            if (x < currentMinX) currentMinX = x;
            if (y < currentMinY) currentMinY = y;
            if (x > currentMaxX) currentMaxX = x;
            if (y > currentMaxY) currentMaxY = y;
        }

        // Example: on an 800 pixel wide crop, points spanning x 300 to 500 give a left strip from
        // 0 to 300 (300 > 100) and a right strip starting at 500 with width 300 (500 < 700). Left
        // and top strips start at this crop's origin, so they pass the offsets on unchanged; right
        // and bottom strips add their start to the offsets.
        if (currentMinX > MIN_MARGIN) {
            BinaryBitmap subImage = image.crop(0, 0, (int) currentMinX, height);
            doDecodeMultiple(subImage, hints, results, xOffset, yOffset, currentDepth + 1);
        }
        if (currentMinY > MIN_MARGIN) {
            BinaryBitmap subImage = image.crop(0, 0, width, (int) currentMinY);
            doDecodeMultiple(subImage, hints, results, xOffset, yOffset, currentDepth + 1);
        }
        if (currentMaxX < width - MIN_MARGIN) {
            BinaryBitmap subImage =
                    image.crop((int) currentMaxX, 0, width - (int) currentMaxX, height);
            doDecodeMultiple(subImage, hints, results, xOffset + (int) currentMaxX, yOffset,
                    currentDepth + 1);
        }
        if (currentMaxY < height - MIN_MARGIN) {
            BinaryBitmap subImage =
                    image.crop(0, (int) currentMaxY, width, height - (int) currentMaxY);
            doDecodeMultiple(subImage, hints, results, xOffset, yOffset + (int) currentMaxY,
                    currentDepth + 1);
        }
    }

    /**
     * Builds a new Result with every non-null point shifted by the offsets and the original
     * metadata copied over. Null entries stay null, and a result without points is returned as is.
     */
    private static Result offsetResult(Result result, int xOffset, int yOffset) {
        ResultPoint[] oldPoints = result.getResultPoints();
        if (oldPoints == null) {
            return result;
        }
        ResultPoint[] newPoints = new ResultPoint[oldPoints.length];
        for (int i = 0; i < oldPoints.length; i++) {
            ResultPoint oldPoint = oldPoints[i];
            if (oldPoint != null) {
                newPoints[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
            }
        }
        Result newResult = new Result(result.getText(),
                result.getRawBytes(), result.getNumBits(), newPoints, result.getBarcodeFormat(), result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }
}
