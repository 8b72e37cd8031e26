/*
 * Glide DataFetcher that streams a media store image or video thumbnail. A static factory chooses
 * an image or video querier and builds a LocalUriStreamOpener from Glide's header parsers, its
 * ArrayPool and the context's ContentResolver. loadData opens the stream, wraps it in
 * ExifOrientationStream when an orientation is found, and passes it to the callback. The opened
 * stream is kept in a field so that cleanup can close it.
 */
package thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.ExifOrientationStream;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import strings.StringDecoder;

public class ThumbnailStreamFetcher implements DataFetcher<InputStream> {
  private static final String TAG = StringDecoder.d(new byte[]{}, "");
  private final LocalUriStreamOpener opener;
  /**
   * Set by loadData and closed by cleanup; it stays null until a load runs or when the opener
   * finds no file.
   */
  private InputStream stream;
  private final Uri uri;

  /**
   * Creates a fetcher whose opener looks up thumbnail file paths with the given querier.
   *
   * @return A new {@link ThumbnailStreamFetcher} for opening thumbnail streams from media
   *     store uris.
   * @see ContentResolver#openInputStream(Uri)
   */
  private static ThumbnailStreamFetcher create(Context context, Uri uri,
                                                  MediaQuerier querier) {
    // The parsers and the pool both come from the Glide instance for this context.
    ArrayPool arrayPool = Glide.get(context).getArrayPool();
    LocalUriStreamOpener opener = new LocalUriStreamOpener(
        Glide.get(context).getRegistry().getImageHeaderParsers(),
        querier,
        arrayPool,
        context.getContentResolver());
    return new ThumbnailStreamFetcher(uri, opener);
  }

  @VisibleForTesting
  ThumbnailStreamFetcher(Uri uri, LocalUriStreamOpener opener) {
    this.uri = uri;
    this.opener = opener;
  }

  /**
   * Returns the thumbnail stream, wrapped to apply its orientation when one is found.
   */
  private InputStream openStream() throws FileNotFoundException {
    // Null when no path is found or the file is missing or empty.
    InputStream result = opener.openInputStream(uri);

    // Orientation is read only once a stream is open, and getOrientation opens the uri again on
    // its own.
    int orientation = result != null ? opener.getOrientation(uri) : -1;
    // For example, a parsed orientation of 6 wraps the stream with 6, while -1 returns it
    // unchanged, including a null result.
    return orientation != -1 ? new ExifOrientationStream(result, orientation) : result;
  }

  public static ThumbnailStreamFetcher newImageFetcher(Context context, Uri uri) {
    // Looks up rows in the image thumbnails table.
    return create(context, uri, new ImageThumbnailQuerier(context.getContentResolver()));
  }

  public static ThumbnailStreamFetcher newVideoFetcher(Context context, Uri uri) {
    // Looks up rows in the video thumbnails table.
    return create(context, uri, new VideoThumbnailQuerier(context.getContentResolver()));
  }

  @Override
  public void cleanup() {
    // Does nothing when no load ran or the opener returned null.
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  @NonNull
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public void loadData(
      @NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
    try {
      // Stored before the callback, so cleanup can close it later.
      stream = openStream();
      // When the opener found no valid file this delivers null instead of reporting a failure.
      callback.onDataReady(stream);
    } catch (FileNotFoundException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, StringDecoder.d(new byte[]{}, ""), e);
      }
      // Reached when the resolver cannot open the file uri, including the rewrapped
      // NullPointerException case.
      callback.onLoadFailed(e);
    }
  }

  @Override
  public void cancel() {
    // Media store loads are not cancelled.
  }

  /**
   * Finds the image thumbnail row for a media id; its single projected column becomes the file
   * path the opener reads.
   */
  static class ImageThumbnailQuerier implements MediaQuerier {
    private static final String[] PROJECTION = { StringDecoder.d(new byte[]{}, "") };
    private static final String SELECTION = StringDecoder.d(new byte[]{}, "");
    private final ContentResolver contentResolver;

    ImageThumbnailQuerier(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
      // For a uri whose last segment is 42, the selection is bound to "42".
      String mediaStoreImageId = uri.getLastPathSegment();
      // The id is passed as a selection argument instead of being joined into the selection
      // string.
      return contentResolver.query(
          MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
          PROJECTION,
          SELECTION,
          new String[]{mediaStoreImageId},
          null /*sortOrder*/);
    }
  }

  /**
   * Same lookup as ImageThumbnailQuerier, but against the video thumbnails table.
   */
  static class VideoThumbnailQuerier implements MediaQuerier {
    private static final String[] PROJECTION = { StringDecoder.d(new byte[]{}, "") };
    private static final String SELECTION = StringDecoder.d(new byte[]{}, "");
    private final ContentResolver contentResolver;

    VideoThumbnailQuerier(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
      // The last path segment is taken as the media id and bound as the only selection argument.
      String mediaStoreVideoId = uri.getLastPathSegment();
      return contentResolver.query(
          MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
          PROJECTION,
          SELECTION,
          new String[]{mediaStoreVideoId},
          null /*sortOrder*/);
    }
  }
}
