// Stand-in for the host program's Add-On manager window: runs one command on the "app" add-on manager.
package com.mathworks.addons_common;

import com.mathworks.addons_app.AppExecutorService;
import com.mathworks.addons_app.AppManager;
import com.mathworks.addons_app.tasks.GetIdentifiersForInstalledAppsTask;

public final class AddOnsHost {

    /**
     * Commands: list, install ID, update ID, sidepanel ID NAME URL, uninstall ID, identifiers,
     * download ID. The installed apps are printed last, once the queued work is done.
     */
    public static void main(String[] args) {
        AddonManager manager = new AppManager();
        manager.addAddOnInstallationObserver(addOn -> System.out.println("installed: " + addOn.getIdentifier()));
        try {
            switch (args[0]) {
                case "list":
                    break;
                case "install":
                    manager.install(new String[] {args[1]}, "", null);
                    break;
                case "update":
                    manager.installUpdateInAddOnManager(args[1]);
                    break;
                case "sidepanel":
                    manager.installFromSidePanel(args[1], args[2], args[3]);
                    break;
                case "uninstall":
                    manager.uninstall(new String[] {args[1]});
                    break;
                case "identifiers":
                    System.out.println(AppExecutorService.INSTANCE.submit(new GetIdentifiersForInstalledAppsTask()).get());
                    break;
                case "download":
                    manager.download(new String[] {args[1]}, "");
                    break;
                default:
                    throw new IllegalArgumentException("Unknown command: " + args[0]);
            }
        }
        catch (Exception e) {
            System.err.println(e.getMessage());
        }
        for (InstalledAddon app : manager.getInstalled()) {
            System.out.println(app.getIdentifier() + " " + app.getInstalledFolder());
        }
    }
}
