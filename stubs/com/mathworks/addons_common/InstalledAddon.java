// Stand-in for the host program: an installed add-on of any type.
package com.mathworks.addons_common;

import java.io.File;
import java.util.Date;

public final class InstalledAddon {

    private final String type;
    private final String identifier;
    private final File installedFolder;
    private final Date installedDate;

    public InstalledAddon(String type, String identifier, File installedFolder, Date installedDate) {
        this.type = type;
        this.identifier = identifier;
        this.installedFolder = installedFolder;
        this.installedDate = installedDate;
    }

    public String getType() {
        return type;
    }

    public String getIdentifier() {
        return identifier;
    }

    public File getInstalledFolder() {
        return installedFolder;
    }

    public Date getInstalledDate() {
        return installedDate;
    }
}
