/*
 * Copies an open input file stream's entire content into an output file stream through their
 * FileChannels. The nested finally blocks close both channels, even when the copy or the first
 * close throws.
 */
package com.calsarex.trickymaths;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {
    public static void copyFile(FileInputStream fromFile, FileOutputStream toFile)
            throws IOException {
        FileChannel fromChannel = null;
        FileChannel toChannel = null;
        try {
            fromChannel = fromFile.getChannel();
            toChannel = toFile.getChannel();
            long size = fromChannel.size();
            long position = 0;
            while (position < size) {
                // transferTo may move fewer bytes than requested, so position advances by each
                // returned count until it reaches the size read before the loop.
                position += fromChannel.transferTo(position, size - position, toChannel);
            }
        } finally {
            try {
                if (fromChannel != null) {
                    fromChannel.close();
                }
            } finally {
                if (toChannel != null) {
                    toChannel.close();
                }
            }
        }
    }
}
