package channel;

import java.io.EOFException;
import java.io.IOException;
import java.nio.channels.FileChannel;

import okio.Buffer;

final class ChannelCopier {

    private final FileChannel channel;

    /* package */ ChannelCopier(FileChannel channel) {
        this.channel = channel;
    }

    // Copies length bytes from source into the channel, starting at position.
    public void writeFrom(long position, Buffer source, long length) throws IOException {
        // Require: length <= source.size()
        if (length < 0L || length > source.size()) throw new IndexOutOfBoundsException();

        while (length > 0L) {
            long copied = channel.transferFrom(source, position, length);
            // nothing is copied to a position past the end of the file
            if (copied == 0L) throw new EOFException();
            position += copied;
            length -= copied;
        }
    }

    // Copies length bytes from the channel, starting at position, into target.
    public void readInto(long position, Buffer target, long length) throws IOException {
        if (length < 0L) throw new IndexOutOfBoundsException();

        while (length > 0L) {
            long copied = channel.transferTo(position, length, target);
            // nothing is copied from the end of the file on
            if (copied == 0L) throw new EOFException();
            position += copied;
            length -= copied;
        }
    }
}
