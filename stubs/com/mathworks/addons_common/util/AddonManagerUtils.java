// Stand-in for the host program and its add-ons server, which the setting addons.download.url points at.
package com.mathworks.addons_common.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public final class AddonManagerUtils {

    /**
     * Resolves identifierOrUrl against addons.download.url (an absolute URL stays as it is) and
     * copies its content into a new temporary folder, named as the last segment of the URL's path.
     */
    public static File download(String identifierOrUrl) throws IOException {
        String base = System.getProperty("addons.download.url");
        URL url = new URL(base == null ? null : new URL(base), identifierOrUrl);
        File folder = Files.createTempDirectory(FileUtils.getTempDirectory().toPath(), "download").toFile();
        File downloadedFile = new File(folder, FilenameUtils.getName(url.getPath()));
        FileUtils.copyURLToFile(url, downloadedFile);
        return downloadedFile;
    }

    public static void confirmThereIsOnlyOneAddonIdentifierIn(String[] identifiers) {
        if (identifiers.length != 1) {
            throw new IllegalArgumentException("Expected exactly one add-on identifier but got " + identifiers.length + ".");
        }
    }
}
