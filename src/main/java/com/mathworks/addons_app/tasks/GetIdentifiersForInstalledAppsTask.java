/*
 * Builds the installation identifiers of every cached installed add-on whose type is exactly
 * "app", deriving each from the add-on's installed folder and installed date through
 * AppManagerUtils. It reads InstalledAddOnsCache rather than the installer's records.
 */
package com.mathworks.addons_app.tasks;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.notificationframework.InstalledAddOnsCache;
import com.mathworks.appmanagement.addons.AppManagerUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class GetIdentifiersForInstalledAppsTask implements Callable<Set<String>> {

    @Override
    public Set<String> call() {
        InstalledAddon[] installedAddonsAsArray = InstalledAddOnsCache.getInstance().getInstalledAddonsAsArray();

        // A HashSet, so apps yielding the same identifier collapse into one entry and iteration
        // order is unspecified.
        Set<String> identifiers = new HashSet<>();
        for (InstalledAddon appAsInstalledAddon : installedAddonsAsArray) {
            if (appAsInstalledAddon.getType().equals("app")) {
                String identifier = AppManagerUtils.generateInstallationIdentifier(appAsInstalledAddon.getInstalledFolder(), appAsInstalledAddon.getInstalledDate());
                identifiers.add(identifier);
            }
        }
        return identifiers;
    }
}
