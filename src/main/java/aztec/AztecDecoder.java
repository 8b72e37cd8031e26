package aztec;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

/**
 * Decodes the codewords read from a symbol after correcting them with Reed-Solomon error correction.
 */
public final class AztecDecoder  {

  private static final int ALL = 0;
  private static final int ODD_PARITY = 1;
  private static final int EVEN_PARITY = 2;

  private final com.google.zxing.common.reedsolomon.ReedSolomonDecoder rsDecoder =
      new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(com.google.zxing.common.reedsolomon.GenericGF.MAXICODE_FIELD_64);

  /**
   * Given data and error-correction codewords received, possibly corrupted by errors, attempts to
   * correct the errors in-place using Reed-Solomon error correction.
   *
   * @param data data and error correction codewords
   * @param offset index of the first codeword of the block
   * @param dataTotal number of data codewords
   * @param numECCodewords number of error correction codewords
   * @param mask {@code ALL}, or which of the interleaved halves of the block to correct
   */
  private void correctBlocks(byte[] data, int offset, int dataTotal, int numECCodewords, int mask) throws ChecksumException {
    // with a parity mask only every second codeword belongs to the block
    int step = (mask == ALL) ? 1 : 2;

    int n = dataTotal+numECCodewords;
    int[] corrections = new int[n/step];
    for (int i = 0; i < n; i++) {
      if (mask == ALL || i%2 == mask-1) {
        corrections[i/step] = data[i+offset] & 0xFF;
      }
    }
    try {
      rsDecoder.decode(corrections, numECCodewords/step);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }
    for (int i = 0; i < dataTotal; i++) {
      if (mask == ALL || i%2 == mask-1) {
        data[i+offset] = (byte) corrections[i/step];
      }
    }
  }

  public DecoderResult decode(BitMatrix detectorResult, Map<DecodeHintType,?> hints) throws FormatException, ChecksumException {
    BitExtractor bitExtractor = new BitExtractor(detectorResult);

    byte[] rawBits = bitExtractor.extractBits();

    correctBlocks(rawBits, 0, 10, 10, ALL);

    byte[] correctedBits;
    int layers = rawBits[0] & 0b1111;
    if (layers == 2 || layers == 3 || layers == 4) {
      correctBlocks(rawBits, 20, 84, 40, ODD_PARITY); // function for dealing with the Reed Solomon Correction
      correctBlocks(rawBits, 20, 84, 40, EVEN_PARITY); // function for dealing with the Reed Solomon Correction
      correctedBits = new byte[94];
    } else if (layers == 5) {
      correctBlocks(rawBits, 20, 68, 56, ODD_PARITY); // function for dealing with the Reed Solomon Correction
      correctBlocks(rawBits, 20, 68, 56, EVEN_PARITY); // function for dealing with the Reed Solomon Correction
      correctedBits = new byte[78];
    } else {
      throw FormatException.getFormatInstance();
    }
    System.arraycopy(rawBits, 0, correctedBits, 0, 10);
    System.arraycopy(rawBits, 20, correctedBits, 10, correctedBits.length - 10);
    return AztecDataDecoder.decode(correctedBits, layers);
  }

  public DecoderResult decodeWithoutHints(BitMatrix image)
          throws ChecksumException, FormatException {
    return decode(image, null);
  }
}
