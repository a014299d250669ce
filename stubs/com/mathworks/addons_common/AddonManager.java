// Stand-in for the host program: what its Add-On manager calls on the manager of one add-on type.
package com.mathworks.addons_common;

import com.mathworks.addons_common.notificationframework.AddOnInstallationObserver;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AddonManager {

    boolean install(@NotNull String[] identifiers, @NotNull String location, @Nullable String options) throws IOException;

    boolean installFromSidePanel(@NotNull String identifier, @NotNull String name, @NotNull String appUrl) throws IOException;

    void download(@NotNull String[] identifiers, @NotNull String location);

    boolean uninstall(String[] identifiers);

    @NotNull
    InstalledAddon[] getInstalled();

    @NotNull
    String getAddonTypeServiced();

    void addAddOnInstallationObserver(@NotNull AddOnInstallationObserver observer);

    void installUpdateInAddOnManager(@NotNull String identifier) throws Exception;

    void updateInAddOnManager(@NotNull UpdateMetadata[] updateMetadata);
}
