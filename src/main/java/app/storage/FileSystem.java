/*
 * The file operations a cache needs, with reads and writes going through okio sources and sinks,
 * so an implementation can stand in for the real disk.
 */
package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okio.Sink;
import okio.Source;

/** Files as a cache reads and writes them. */
interface FileSystem {
    Source openSource(File file) throws FileNotFoundException;

    Sink createSink(File file) throws FileNotFoundException;

    /**
     * Writes continue at the file's end instead of replacing its contents.
     */
    Sink createAppendingSink(File file) throws FileNotFoundException;

    void delete(File file) throws IOException;

    boolean exists(File file);

    long size(File file);

    void rename(File from, File to) throws IOException;

    void deleteContents(File directory) throws IOException;
}
