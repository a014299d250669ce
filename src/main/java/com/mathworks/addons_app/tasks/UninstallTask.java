/*
 * Uninstalls the app with the given GUID through AppUninstaller when the executor runs it; call
 * returns null, so the future reports only completion or an exception.
 */
package com.mathworks.addons_app.tasks;

import com.mathworks.appmanagement.actions.AppUninstaller;

import java.util.concurrent.Callable;

public final class UninstallTask implements Callable<Void> {

    private final String appGuid;

    public UninstallTask(String appGuid) {
        this.appGuid = appGuid;
    }

    @Override
    public Void call() {
        AppUninstaller.uninstall(appGuid);
        return null;
    }
}
