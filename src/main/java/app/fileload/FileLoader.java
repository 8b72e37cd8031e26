/*
 * Plugs File models into Glide's loading pipeline by wrapping each file in a fetcher that opens it
 * through a pluggable FileOpener, which decides the data type. A factory holds one opener and
 * builds a FileLoader with it. The loader's buildLoadData pairs a File-based cache key with a
 * FileFetcher. Glide then calls loadData to open and deliver the data, and later cleanup to close
 * it. The two nested factory subclasses fix the data type to InputStream (passing a Tracker as
 * opener) or ParcelFileDescriptor.
 */
package app.fileload;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;
import strings.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** A {@link ModelLoader} for loading data from files. */
public class FileLoader<Data> implements ModelLoader<File, Data> {
  private static final String TAG = StringDecoder.decrypt(new byte[]{}, "");

  /** Opens a resource from a {@link java.io.File}. */
  public interface FileOpener<Data> {
    /**
     * Called once per fetch; a FileNotFoundException is not rethrown but reported to Glide as a
     * load failure by FileFetcher.
     */
    Data open(File file) throws FileNotFoundException;

    /**
     * Called from cleanup only when open returned a non-null value; any IOException thrown here is
     * ignored.
     */
    void close(Data data) throws IOException;

    /**
     * Supplies the class FileFetcher reports to Glide, which Glide uses to match the fetched data
     * with decoders.
     */
    Class<Data> getDataClass();
  }

  /**
   * Shared by every FileFetcher this loader builds, so an opener must tolerate many files being
   * opened and closed through it.
   */
  private final FileOpener<Data> opener;

  public FileLoader(FileOpener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public LoadData<Data> buildLoadData(
      @NonNull File model, int width, int height, @NonNull Options options) {
    // The key relies on File.equals and hashCode, which compare paths; width, height and options
    // are not part of it, so one file gives the same key at any size.
    return new LoadData<>(new ObjectKey(model), new FileFetcher<>(model, opener));
  }

  @Override
  public boolean handles(@NonNull File model) {
    // Accepts every File; a missing or unreadable file is only detected when loadData tries to
    // open it.
    return true;
  }

  private static final class FileFetcher<Data> implements DataFetcher<Data> {
    private final File file;
    private final FileOpener<Data> opener;
    /**
     * Keeps the opened resource from loadData until cleanup so it can be closed; stays null if
     * open threw or loadData never ran.
     */
    private Data data;

    FileFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      try {
        // Opening is synchronous on the calling thread, and success is reported through the
        // callback, not a return value.
        data = opener.open(file);
        callback.onDataReady(data);
      } catch (FileNotFoundException e) {
        // The exception is logged only when debug logging is enabled for the tag, but the failure
        // callback runs in every case.
        if (Log.isLoggable(StringDecoder.decrypt(new byte[]{}, ""), Log.DEBUG)) {
          Log.d(StringDecoder.decrypt(new byte[]{}, ""), StringDecoder.decrypt(new byte[]{},
                  ""), e);
        }
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // Guards the case where open failed or loadData was never called, leaving nothing to close.
      if (data != null) {
        try {
          opener.close(data);
        } catch (IOException e) {
          // Do nothing.
        }
      }
    }

    /**
     * Opening is one blocking call with no work left to interrupt, so cancelling does nothing;
     * closing still happens in cleanup.
     */
    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // LOCAL tells Glide the bytes came from the device rather than a remote source.
      return DataSource.LOCAL;
    }
  }

  public static class StreamFactory extends FileLoaderFactory<InputStream> {
    public StreamFactory() {
      super(
          new Tracker());
    }
  }

  public static class ParcelFileDescriptorFactory extends FileLoaderFactory<ParcelFileDescriptor> {
    public ParcelFileDescriptorFactory() {
      super(new ParcelFileDescriptorOpener());
    }
  }

  public static class FileLoaderFactory<Data>
      implements ModelLoaderFactory<File, Data> {
    private final FileOpener<Data> opener;

    public FileLoaderFactory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    @Override
    @NonNull
    public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
      // Each build returns a new loader, but all of them share this factory's single opener
      // instance.
      return new FileLoader<>(opener);
    }

    @Override
    public final void teardown() {
      // Do nothing.
    }
  }
}
