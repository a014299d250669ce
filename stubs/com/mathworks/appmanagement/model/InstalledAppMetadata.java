// Stand-in for the host program: what it knows of an installed app.
package com.mathworks.appmanagement.model;

import java.io.File;
import java.util.Date;

public final class InstalledAppMetadata {

    private final String guid;
    private final File installedFolder;
    private final Date installedDate;

    public InstalledAppMetadata(String guid, File installedFolder, Date installedDate) {
        this.guid = guid;
        this.installedFolder = installedFolder;
        this.installedDate = installedDate;
    }

    public String getGuid() {
        return guid;
    }

    public File getInstalledFolder() {
        return installedFolder;
    }

    public Date getInstalledDate() {
        return installedDate;
    }
}
