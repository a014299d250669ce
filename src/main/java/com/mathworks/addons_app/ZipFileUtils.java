/*
 * Scans the entries of a Commons Compress ZipFile for the app's MLAPPINSTALL entry. The assertion
 * runs the same scan and discards the name, so both methods throw FileNotFoundException when no
 * entry matches.
 */
package com.mathworks.addons_app;

import java.io.FileNotFoundException;
import java.util.Enumeration;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.FilenameUtils;

public final class ZipFileUtils {

    private static final String MLAPPINSTALL_FILE_NOT_FOUND_ERROR_MESSAGE = "The MATLAB App ZIP file should contain an MLAPPINSTALL file but it does not.";

    public static void assertContainsMlappinstallFile(ZipFile zipFile) throws FileNotFoundException {
        // Reusing the lookup keeps the check and the name lookup from ever disagreeing.
        getMlappinstallFileName(zipFile);
    }

    /**
     * Returns the full path of the first entry, in archive order, whose extension is exactly
     * "mlappinstall", such as "app/Tool.mlappinstall". The match is case-sensitive.
     */
    public static String getMlappinstallFileName(ZipFile zipFile) throws FileNotFoundException {
        Enumeration<? extends ZipArchiveEntry> entries = zipFile.getEntries();
        while (entries.hasMoreElements()) {
            ZipArchiveEntry entry = entries.nextElement();
            String fileName = entry.getName();
            // FilenameUtils takes the text after the last dot of the last path segment, so "a.b/c"
            // gives an empty extension and "x.MLAPPINSTALL" fails the match below.
            String extension = FilenameUtils.getExtension(fileName);
            if (extension.equals("mlappinstall")) {
                return fileName;
            }
        }
        // Also reached for an archive with no entries.
        throw new FileNotFoundException(MLAPPINSTALL_FILE_NOT_FOUND_ERROR_MESSAGE);
    }
}
