// Stand-in for the host program: an MLAPPINSTALL file X.mlappinstall is a ZIP package, extracted into <apps folder>/X.
package com.mathworks.appmanagement.actions;

import com.mathworks.addons_common.zipfile.ZipFileDecorator;
import com.mathworks.appmanagement.MlappinstallUtil;
import com.mathworks.appmanagement.addons.AppManagerUtils;
import com.mathworks.appmanagement.addons.InstalledAddOnConverter;
import com.mathworks.appmanagement.model.InstalledAppMetadata;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public final class AppInstaller {

    /**
     * Replaces an older install of the app and tells the observers. A missing file or one that is
     * no ZIP package installs nothing and does not succeed.
     */
    public static Result install(File mlappinstallFile) {
        String guid = FilenameUtils.getBaseName(mlappinstallFile.getName());
        File appFolder = new File(MlappinstallUtil.getAppsFolder(), guid);
        try (ZipFileDecorator decorator = new ZipFileDecorator(mlappinstallFile)) {
            FileUtils.deleteQuietly(appFolder);
            decorator.extractInto(appFolder);
        }
        catch (IOException e) {
            return new Result(false);
        }
        InstalledAppMetadata metadata = new InstalledAppMetadata(guid, appFolder, new Date(appFolder.lastModified()));
        AppManagerUtils.notifyAddOnInstalled(InstalledAddOnConverter.convertAppMetadataToInstalledApp(metadata));
        return new Result(true);
    }

    public static final class Result {

        private final boolean succeeded;

        Result(boolean succeeded) {
            this.succeeded = succeeded;
        }

        public boolean getSucceeded() {
            return succeeded;
        }
    }
}
