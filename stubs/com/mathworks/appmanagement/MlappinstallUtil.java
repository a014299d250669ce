// Stand-in for the host program: each sub-folder of the apps folder (setting apps.folder) is one installed app.
package com.mathworks.appmanagement;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.appmanagement.addons.InstalledAddOnConverter;
import com.mathworks.appmanagement.model.InstalledAppMetadata;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public final class MlappinstallUtil {

    public static File getAppsFolder() {
        return new File(System.getProperty("apps.folder", new File(System.getProperty("user.home"), "apps").getPath()));
    }

    /**
     * One app a sub-folder, sorted by name; none when the apps folder is missing.
     */
    public static InstalledAddon[] getAppsAsInstalledAddons() {
        File[] appFolders = getAppsFolder().listFiles(File::isDirectory);
        if (appFolders == null) {
            return new InstalledAddon[0];
        }
        Arrays.sort(appFolders);
        InstalledAddon[] apps = new InstalledAddon[appFolders.length];
        for (int i = 0; i < appFolders.length; i++) {
            InstalledAppMetadata metadata = new InstalledAppMetadata(appFolders[i].getName(), appFolders[i], new Date(appFolders[i].lastModified()));
            apps[i] = InstalledAddOnConverter.convertAppMetadataToInstalledApp(metadata);
        }
        return apps;
    }
}
