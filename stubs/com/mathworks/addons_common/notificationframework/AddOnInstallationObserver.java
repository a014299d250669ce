// Stand-in for the host program: told of each add-on installed.
package com.mathworks.addons_common.notificationframework;

import com.mathworks.addons_common.InstalledAddon;

import org.jetbrains.annotations.NotNull;

public interface AddOnInstallationObserver {

    void addOnInstalled(@NotNull InstalledAddon addOn);
}
