/*
 * Checks the Okio-based file system end to end in a temporary folder: bytes written through its
 * sink survive a rename, the old path stops existing, and the size and contents read from the new
 * path match what was written.
 */
package app.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;

/** The bundled file system on Okio: write, rename, size and read back. */
public class DefaultFileSystemTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeRenameRead() throws Exception {
        DefaultFileSystem files = new DefaultFileSystem();
        File from = new File(folder.getRoot(), "a.txt");
        // Closing the sink in try-with-resources flushes the buffered bytes before the rename, so
        // the size check sees all 5 of them.
        try (BufferedSink sink = Okio.buffer(files.createSink(from))) {
            sink.writeUtf8("saved");
        }
        File to = new File(folder.getRoot(), "b.txt");
        files.rename(from, to);
        assertFalse(files.exists(from));
        assertEquals(5, files.size(to));
        Buffer read = new Buffer();
        Okio.buffer(files.openSource(to)).readAll(read);
        assertArrayEquals("saved".getBytes(), read.readByteArray());
    }
}
