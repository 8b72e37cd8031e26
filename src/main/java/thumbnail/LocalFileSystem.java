/*
 * Passes java.io.File calls through, so LocalUriStreamOpener's path, existence and length checks
 * can be swapped through its constructor.
 */
package thumbnail;

import java.io.File;

class LocalFileSystem {

  public boolean exists(File file) {
    return file.exists();
  }

  public File toFile(String path) {
    return new File(path);
  }

  public long getLength(File file) {
    return file.length();
  }
}
