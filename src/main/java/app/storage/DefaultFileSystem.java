/*
 * Implements the FileSystem operations on java.io.File, with Okio supplying the sinks and sources
 * that read and write file bytes. Deleting treats a file that is already gone as success, and
 * rename clears its target first. Both sink factories create missing parent directories after a
 * first FileNotFoundException and then retry once. Failures surface as IOException with the
 * affected path appended to the message.
 */
package app.storage;

import okio.Okio;
import okio.Sink;
import okio.Source;

import strings.StringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class DefaultFileSystem implements FileSystem {
    @Override public void delete(File file) throws IOException {
        // If delete() fails, make sure it's because the file didn't exist!
        if (!file.delete() && file.exists()) {

            throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
        }
    }

    @Override public void deleteContents(File directory) throws IOException {
        File[] files = directory.listFiles();
        // File.listFiles returns null when the path is not a directory or cannot be read, so such
        // a call fails instead of acting like an empty directory.
        if (files == null) {

            throw new IOException(StringDecoder.decode(new byte[]{}, "") + directory);
        }
        for (File file : files) {
            // Recursing first empties a subdirectory before its own delete is tried. The first
            // entry that cannot be removed stops the walk, and the deletions already made stay
            // done.
            if (file.isDirectory()) deleteContents(file);
            if (!file.delete()) {

                throw new IOException(StringDecoder.decode(new byte[]{}, "") + file);
            }
        }
    }

    @Override public boolean exists(File file) {
        return file.exists();
    }

    @Override public void rename(File from, File to) throws IOException {
        // Clears the destination first, and delete returns quietly when nothing is there, so
        // renaming to a new name works.
        delete(to);
        if (!from.renameTo(to)) {

            throw new IOException(StringDecoder.decode(new byte[]{}, "") + from + StringDecoder.decode(new byte[]{}, "") + to);
        }
    }

    @Override public Sink createSink(File file) throws FileNotFoundException {
        try {
            return Okio.sink(file);
        } catch (FileNotFoundException e) {
            // Create missing parent directories and retry.
            file.getParentFile().mkdirs();
            // Only one retry is made, so a second FileNotFoundException reaches the caller.
            return Okio.sink(file);
        }
    }

    @Override public long size(File file) {
        return file.length();
    }

    @Override public Sink createAppendingSink(File file) throws FileNotFoundException {
        try {
            return Okio.appendingSink(file);
        } catch (FileNotFoundException e) {
            // Create missing parent directories and retry.
            file.getParentFile().mkdirs();
            return Okio.appendingSink(file);
        }
    }

    @Override public Source openSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }
}
