/*
 * Wraps another ZXing Reader and runs it on five crops in a fixed order: the four quarters, then a
 * centred half-size window. It returns the first result found. Points from each crop are shifted
 * by that crop's origin so they refer to the full image. Only NotFoundException moves the search
 * on; a checksum or format error from any attempt is thrown at once.
 */
package barcode.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

/**
 * 按象限依次尝试识别条码：左上、右上、左下、右下，最后尝试中心区域。
 * 识别结果的坐标会换算回原图坐标。
 */
public final class QuadrantBarcodeReader implements Reader {

    private final Reader delegate;

    public QuadrantBarcodeReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        int width = image.getWidth();
        int height = image.getHeight();
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        // 1. 先扫描左上象限
        try {
            // This crop starts at 0,0, so its points need no shift.
            BinaryBitmap quad = image.crop(0, 0, halfWidth, halfHeight);
            return delegate.decode(quad, hints);
        } catch (NotFoundException ignored) {}

        // 2. 扫描右上象限
        try {
            BinaryBitmap quad = image.crop(halfWidth, 0, halfWidth, halfHeight);
            Result result = delegate.decode(quad, hints);
            offsetPoints(result.getResultPoints(), halfWidth, 0);
            return result;
        } catch (NotFoundException ignored) {}

        // 3. 扫描左下象限
        try {
            BinaryBitmap quad = image.crop(0, halfHeight, halfWidth, halfHeight);
            Result result = delegate.decode(quad, hints);
            offsetPoints(result.getResultPoints(), 0, halfHeight);
            return result;
        } catch (NotFoundException ignored) {}

        // 4. 扫描右下象限
        try {
            BinaryBitmap quad = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
            Result result = delegate.decode(quad, hints);
            offsetPoints(result.getResultPoints(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException ignored) {}

        // 5. 扫描中心区域
        int quarterWidth = halfWidth / 2;
        int quarterHeight = halfHeight / 2;
        // Example: a 640 by 480 image gives halves of 320 by 240 and quarters of 160 by 120, so
        // this window covers x 160 to 480 and y 120 to 360. This last attempt is not wrapped in a
        // try, so if it also finds nothing, its NotFoundException reaches the caller.
        BinaryBitmap centerQuad =
                image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
        Result result = delegate.decode(centerQuad, hints);
        offsetPoints(result.getResultPoints(), quarterWidth, quarterHeight);
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    /**
     * Replaces each entry of the given array with a point moved by the offsets. A null array is
     * left alone.
     */
    private static void offsetPoints(ResultPoint[] points, int offsetX, int offsetY) {
        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                ResultPoint point = points[i];
                points[i] = new ResultPoint(point.getX() + offsetX, point.getY() + offsetY);
            }
        }
    }
}
