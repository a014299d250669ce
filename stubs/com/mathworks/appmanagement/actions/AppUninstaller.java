// Stand-in for the host program: removes the app's folder from the apps folder.
package com.mathworks.appmanagement.actions;

import com.mathworks.appmanagement.MlappinstallUtil;

import java.io.File;

import org.apache.commons.io.FileUtils;

public final class AppUninstaller {

    public static void uninstall(String appGuid) {
        FileUtils.deleteQuietly(new File(MlappinstallUtil.getAppsFolder(), appGuid));
    }
}
