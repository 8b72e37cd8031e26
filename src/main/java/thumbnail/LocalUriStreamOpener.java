/*
 * Resolves a media store uri to a file on disk and opens it, and reads the image orientation for
 * the same uri. The MediaQuerier returns a cursor whose first column, in its first row, is taken
 * as the file path. LocalFileSystem then checks that the file exists and is non-empty before the
 * ContentResolver opens it through a file uri. getOrientation opens the original uri a second time
 * and runs Glide's header parsers over it with the shared ArrayPool, returning -1 whenever it
 * can't read a value.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import strings.StringDecoder;

/**
 * Opens media store thumbnails through their file paths and reads their orientation.
 */
class LocalUriStreamOpener {
  private static final String TAG = StringDecoder.d(new byte[]{}, "");
  /**
   * Shared by every opener built with the four-argument constructor.
   */
  private static final LocalFileSystem DEFAULT_FILE_SYSTEM = new LocalFileSystem();
  private final ContentResolver contentResolver;
  private final LocalFileSystem fileSystem;
  /**
   * Supplies the cursor whose column 0 holds the file path.
   */
  private final MediaQuerier querier;
  /**
   * Header parsers used only by getOrientation.
   */
  private final List<ImageHeaderParser> parsers;
  private final ArrayPool arrayPool;

  LocalUriStreamOpener(List<ImageHeaderParser> parsers, MediaQuerier querier, ArrayPool arrayPool,
                       ContentResolver contentResolver) {
    // Delegates with the shared default file system.
    this(parsers, DEFAULT_FILE_SYSTEM, querier, arrayPool, contentResolver);
  }

  /**
   * Lets a different LocalFileSystem handle the file checks.
   */
  LocalUriStreamOpener(List<ImageHeaderParser> parsers, LocalFileSystem fileSystem, MediaQuerier querier, ArrayPool arrayPool,
                       ContentResolver contentResolver) {
    this.fileSystem = fileSystem;
    this.querier = querier;
    this.arrayPool = arrayPool;
    this.contentResolver = contentResolver;
    this.parsers = parsers;
  }

  @Nullable
  private String getFilePath(@NonNull Uri uri) {
    Cursor cursor = null;
    try {
      try {
        cursor = querier.query(uri);
        // A null cursor and a cursor with no rows both mean no path.
        if (cursor == null || !cursor.moveToFirst()) {
          return null;
        }
        // Only the first row is read, and column 0 is the querier's single projected column.
        return cursor.getString(0 /*columnIndex*/);
      } catch (SecurityException ignored) {
        // A SecurityException from the query is logged at debug level only and treated as no path,
        // so openInputStream returns null instead of failing.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, StringDecoder.d(new byte[]{}, "") + uri, ignored);
        }
      }
      return null;
    } finally {
      // The cursor is closed on every exit, including the early null return and the exception
      // path.
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  private boolean isValidFile(File file) {
    // A zero-length file counts as invalid, so an empty thumbnail makes openInputStream return
    // null rather than a stream with no bytes.
    return fileSystem.exists(file) && 0 < fileSystem.getLength(file);
  }

  /**
   * Looks up the file path for the given uri and opens that file. Returns null if no path is
   * found or the file is missing or empty.
   *
   * @param uri A uri that the querier can resolve to a file path.
   */
  public InputStream openInputStream(Uri uri) throws FileNotFoundException {
    String filePath = getFilePath(uri);
    // TextUtils.isEmpty covers both a null path and an empty column value.
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }
    File file = fileSystem.toFile(filePath);
    if (!isValidFile(file)) {
      return null;
    }
    // The stream is opened from the resolved file, not from the media store uri it came from.
    Uri fileUri = Uri.fromFile(file);
    try {
      return contentResolver.openInputStream(fileUri);
    } catch (NullPointerException e) {
      // A NullPointerException from the resolver is rethrown as FileNotFoundException with the
      // original as its cause, so callers handle one checked type.
      throw (FileNotFoundException) new FileNotFoundException(StringDecoder.d(new byte[]{}, "") + uri + StringDecoder.d(new byte[]{}, "") + fileUri)
          .initCause(e);
    }
  }

  int getOrientation(Uri uri) {
    InputStream is = null;
    try {
      is = contentResolver.openInputStream(uri);
      // The parsers read the header from the stream, borrowing buffers from the pool.
      return ImageHeaderParserUtils.getOrientation(parsers, is, arrayPool);
    } catch (IOException | NullPointerException e) {
      // IOException and NullPointerException both fall back to -1, which ThumbnailStreamFetcher
      // treats as no orientation.
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, StringDecoder.d(new byte[]{}, "") + uri, e);
      }
      return -1;
    } finally {
      // The stream is closed on every path, and a failure to close does not change the returned
      // orientation.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Do nothing.
        }
      }
    }
  }
}
