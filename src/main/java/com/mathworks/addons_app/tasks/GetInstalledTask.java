/*
 * Answers the installed-apps query on the executor thread: call returns whatever
 * MlappinstallUtil.getAppsAsInstalledAddons produces, and any exception it throws surfaces from
 * the future as an ExecutionException.
 */
package com.mathworks.addons_app.tasks;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.appmanagement.MlappinstallUtil;
import com.mathworks.appmanagement.addons.InstalledAddOnConverter;
import com.mathworks.appmanagement.model.InstalledAppMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GetInstalledTask implements Callable<InstalledAddon[]> {

    private static final InstalledAddon[] EMPTY_ARRAY_OF_INSTALLED_APPS = new InstalledAddon[0];

    /**
     * Maps each app metadata to an InstalledAddon through InstalledAddOnConverter, keeping input
     * order; an empty input gives an empty array.
     */
    private static InstalledAddon[] convertArrayOfAppMetadatasToArrayOfInstalledAddons(InstalledAppMetadata[] appMetadatas) {
        List<InstalledAddon> installedAddons = new ArrayList<>();
        for (InstalledAppMetadata appMetadata : appMetadatas) {
            InstalledAddon installedAddon = InstalledAddOnConverter.convertAppMetadataToInstalledApp(appMetadata);
            installedAddons.add(installedAddon);
        }

        return convertListToArray(installedAddons);
    }

    private static InstalledAddon[] convertListToArray(List<InstalledAddon> installedAddons) {
        // The array is presized to the list's length, so toArray fills and returns that same
        // array.
        return installedAddons.toArray(new InstalledAddon[installedAddons.size()]);
    }

    @Override
    public InstalledAddon[] call() throws Exception {
        return MlappinstallUtil.getAppsAsInstalledAddons();
    }
}
