package barcode.scan;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * Decodes all barcodes that can be found in an image.
 */
public interface MultipleBarcodeReader {

  Result[] decodeMultiple(BinaryBitmap image)
      throws NotFoundException;

  Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException;

}
