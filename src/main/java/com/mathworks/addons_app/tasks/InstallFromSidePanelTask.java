/*
 * Downloads an app from a URL and installs it on the executor thread, turning either an
 * unsuccessful install result or any exception into an install-failed message on the side panel.
 * call returns null on every path, so the submitted future carries no outcome.
 */
package com.mathworks.addons_app.tasks;

import com.mathworks.addons_common.sidepanel.NotificationUtils;
import com.mathworks.addons_common.sidepanel.SidePanelErrorMessageCommunicator;
import com.mathworks.addons_common.util.AddonManagerUtils;
import com.mathworks.appmanagement.actions.AppInstaller;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

public final class InstallFromSidePanelTask implements Callable<Void> {

    private final String identifier;
    private final String name;
    private final String appUrl;

    public InstallFromSidePanelTask(String identifier, String name, String appUrl) {
        this.identifier = identifier;
        this.name = name;
        this.appUrl = appUrl;
    }

    @Override
    public Void call() {
        try {
            // The downloaded file goes straight to AppInstaller, with no ZIP extraction step as in
            // AppManager.
            if (!AppInstaller.install(getMlappinstallFile(appUrl)).getSucceeded()) {
                publishInstallErrorMessage();
            }
        }
        catch (Exception e) {
            // Catching Exception covers download errors too, so every failure ends in the same
            // message.
            publishInstallErrorMessage();
        }

        return null;
    }

    private static File getMlappinstallFile(String url) throws Exception {
        return AddonManagerUtils.download(url);
    }

    private void publishInstallErrorMessage() {
        // Bolds the app name in the text, e.g. name Tool gives "Unable to install <b>Tool</b>. Try
        // again later.".
        final String errorString = "Unable to install <b>" + name + "</b>. Try again later.";
        Map<String, String> message = NotificationUtils.getInstallFailedMessage(identifier, name, errorString);
        SidePanelErrorMessageCommunicator.getInstance().publishInstallErrorMessage(message);
    }
}
