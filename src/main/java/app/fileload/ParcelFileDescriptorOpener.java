/*
 * Opens a file as a read-only ParcelFileDescriptor for FileLoader's ParcelFileDescriptorFactory
 * and closes that descriptor when the fetcher is cleaned up.
 */
package app.fileload;

import android.os.ParcelFileDescriptor;

import app.fileload.FileLoader.FileOpener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class ParcelFileDescriptorOpener implements FileOpener<ParcelFileDescriptor> {

  @Override
  public ParcelFileDescriptor open(File file) throws FileNotFoundException {
    // A missing file throws FileNotFoundException, which FileFetcher turns into a load failure.
    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
  }

  @Override
  public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
    parcelFileDescriptor.close();
  }

  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
