/*
 * Writes a small file to the cache, registers a content provider on the media authority that
 * answers every query with that file's path, and asks ThumbnailStreamFetcher for an image
 * thumbnail's stream. The test passes when the bytes delivered to the data callback are the file's
 * own.
 */
package thumbnail;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A media store thumbnail's stream, fetched through its file path on Glide's parts. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailTest {

    /**
     * Static, so that the provider, which Robolectric creates itself, can see the file the test
     * writes.
     */
    static File thumbnail;

    /** The media store of the test: every thumbnail query answers with the one file's path. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // addRow needs one value per projection column, so this row fits only a query asking
            // for a single column.
            cursor.addRow(new Object[]{thumbnail.getAbsolutePath()});
            return cursor;
        }
        /**
         * Only query takes part in the fetch; the other operations answer nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void streamFromThePath() throws Exception {
        thumbnail = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            // The content need not be an image, because only the stream's bytes are compared.
            out.write("not really a jpeg".getBytes(StandardCharsets.UTF_8));
        }
        // Registers Media under the authority "media", the one the content URI below names.
        Robolectric.setupContentProvider(Media.class, "media");

        ThumbnailStreamFetcher fetcher = ThumbnailStreamFetcher.newImageFetcher(RuntimeEnvironment.getApplication(),
                Uri.parse("content://media/external/images/media/7"));
        final String[] read = new String[1];
        // A failed load, or a failed read of the delivered stream, throws an AssertionError from
        // inside the callback.
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream data) {
                try {
                    read[0] = new String(data.readAllBytes(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        fetcher.cleanup();
        // The main looper is idled before the check, so any delivery posted to it has run.
        ShadowLooper.idleMainLooper();
        assertEquals("not really a jpeg", read[0]);
    }
}
