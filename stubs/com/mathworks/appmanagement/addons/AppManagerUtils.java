// Stand-in for the host program: keeps the installation observers and names installations.
package com.mathworks.appmanagement.addons;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.notificationframework.AddOnInstallationObserver;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppManagerUtils {

    private static final List<AddOnInstallationObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    public static void addAddOnInstallationObserver(AddOnInstallationObserver observer) {
        OBSERVERS.add(observer);
    }

    public static void notifyAddOnInstalled(InstalledAddon addOn) {
        for (AddOnInstallationObserver observer : OBSERVERS) {
            observer.addOnInstalled(addOn);
        }
    }

    /**
     * Equal folders and dates give equal identifiers.
     */
    public static String generateInstallationIdentifier(File installedFolder, Date installedDate) {
        return installedFolder.getAbsolutePath() + "@" + installedDate.getTime();
    }
}
