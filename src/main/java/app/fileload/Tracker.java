/*
 * Opens a file as a plain input stream for the file loader, closes it, and names InputStream as
 * its data type. A missing file fails with FileNotFoundException on open.
 */
package app.fileload;

import app.fileload.FileLoader.FileOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class Tracker implements FileOpener<InputStream> {

  @Override
  public InputStream open(File file) throws FileNotFoundException {
    return new FileInputStream(file);
  }

  @Override
  public void close(InputStream inputStream) throws IOException {
    inputStream.close();
  }

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
