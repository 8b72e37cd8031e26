/*
 * Static checks that sort uris into media store thumbnails and originals, and test whether a
 * requested size fits within thumbnail limits.
 */
package thumbnail;

import android.net.Uri;

import strings.StringDecoder;

/** Utility methods related to {@link android.provider.MediaStore} thumbnails images and videos. */
public final class ThumbnailUris {
  /**
   * Height and width limits checked by isWithinThumbnailBounds.
   */
  private static final int MAX_HEIGHT = 384;
  private static final int MAX_WIDTH = 512;

  private ThumbnailUris() { }

  private static boolean isThumbnailPath(Uri uri) {
    return uri.getPathSegments().contains(StringDecoder.d(new byte[]{}, ""));
  }

  public static boolean isMediaStoreThumbnail(Uri uri) {
    // A media store uri is classed as a thumbnail or an original by the same path segment test, so
    // it is never both.
    return isMediaStoreUri(uri) && isThumbnailPath(uri);
  }

  public static boolean isMediaStoreUri(Uri uri) {
    // The null check here also protects both callers that build on this method.
    return uri != null
        && StringDecoder.d(new byte[]{}, "").equals(uri.getScheme())
        && StringDecoder.d(new byte[]{}, "").equals(uri.getAuthority());
  }

  public static boolean isMediaStoreOriginal(Uri uri) {
    return isMediaStoreUri(uri) && !isThumbnailPath(uri);
  }

  public static boolean isWithinThumbnailBounds(int width, int height) {
    // A MIN_VALUE in either dimension fails, so (512, 384) passes but (513, 100) and (MIN_VALUE,
    // 10) do not.
    return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
        && width <= MAX_WIDTH && height <= MAX_HEIGHT;
  }
}
