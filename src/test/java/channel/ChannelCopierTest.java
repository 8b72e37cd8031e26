package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.EOFException;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

import okio.Buffer;

/**
 * The channel copier bundled in the app, on a real file.
 */
public class ChannelCopierTest {

    /**
     * The timeout keeps a read or write that waits for bytes from hanging the run.
     */
    @Test(timeout = 10000)
    public void copiesAndStopsAtTheEndOfTheFile() throws Exception {
        File file = File.createTempFile("copier", ".bin");
        file.deleteOnExit();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileChannel channel = raf.getChannel();
            ChannelCopier copier = new ChannelCopier(channel);
            // Writing five bytes at position 0 makes the file five bytes long, with "hello" at
            // positions 0 to 4.
            copier.writeFrom(0, new Buffer().writeUtf8("hello"), 5);
            Buffer read = new Buffer();
            // Three bytes from position 1 are "ell".
            copier.readInto(1, read, 3);
            assertEquals("ell", read.readUtf8());

            // more than the file holds from the position on
            assertThrows(EOFException.class, () -> copier.readInto(2, new Buffer(), 10));
            // a position past the end of the file
            assertThrows(EOFException.class, () -> copier.writeFrom(9, new Buffer().writeUtf8("x"), 1));
        }
    }
}
