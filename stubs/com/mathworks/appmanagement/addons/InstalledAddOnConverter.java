// Stand-in for the host program: an installed app as an add-on of type "app".
package com.mathworks.appmanagement.addons;

import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.appmanagement.model.InstalledAppMetadata;

public final class InstalledAddOnConverter {

    public static InstalledAddon convertAppMetadataToInstalledApp(InstalledAppMetadata metadata) {
        return new InstalledAddon("app", metadata.getGuid(), metadata.getInstalledFolder(), metadata.getInstalledDate());
    }
}
