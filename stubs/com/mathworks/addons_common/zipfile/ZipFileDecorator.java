// Stand-in for the host program: extracts a ZIP file with commons-compress.
package com.mathworks.addons_common.zipfile;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.FileUtils;

public final class ZipFileDecorator implements Closeable {

    private final ZipFile zipFile;

    public ZipFileDecorator(File zip) throws IOException {
        zipFile = ZipFile.builder().setFile(zip).get();
    }

    /**
     * Writes every entry under directory, making folders as needed.
     */
    public void extractInto(File directory) throws IOException {
        for (ZipArchiveEntry entry : Collections.list(zipFile.getEntries())) {
            File target = new File(directory, entry.getName());
            if (entry.isDirectory()) {
                FileUtils.forceMkdir(target);
            }
            else {
                try (InputStream content = zipFile.getInputStream(entry)) {
                    FileUtils.copyInputStreamToFile(content, target);
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        zipFile.close();
    }
}
