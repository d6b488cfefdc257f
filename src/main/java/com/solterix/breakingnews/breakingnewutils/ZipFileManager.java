/*
 * Extracts every entry of a zip file into a target folder. It creates each needed directory before
 * writing a file, streams each file's bytes through one shared 8 KB buffer, and stops with an
 * IOException when a folder cannot be created.
 */
package com.solterix.breakingnews.breakingnewutils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a template zip, folders included.
 */
public class ZipFileManager {

    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, entry.getName());
                // A directory entry needs the folder itself. A file entry needs the folder that
                // holds it, because entries can arrive without separate directory entries.
                File dir = entry.isDirectory() ? file : file.getParentFile();
                // isDirectory is checked first because mkdirs returns false for a folder that
                // already exists, and an existing folder is not an error.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                if (entry.isDirectory()) {
                    continue;
                }
                // A new file stream is opened for each entry and closed by try-with-resources
                // before the next entry is read.
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                    int count;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not at
                    // the end of the archive, so this loop copies exactly one file.
                    while ((count = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
