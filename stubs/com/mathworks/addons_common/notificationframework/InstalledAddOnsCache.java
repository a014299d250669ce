// Stand-in for the host program: apps are the only add-ons it holds, read from the apps folder at each call.
package com.mathworks.addons_common.notificationframework;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.appmanagement.MlappinstallUtil;

public final class InstalledAddOnsCache {

    private static final InstalledAddOnsCache INSTANCE = new InstalledAddOnsCache();

    public static InstalledAddOnsCache getInstance() {
        return INSTANCE;
    }

    public InstalledAddon[] getInstalledAddonsAsArray() {
        return MlappinstallUtil.getAppsAsInstalledAddons();
    }
}
