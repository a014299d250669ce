/*
 * Installs one already-extracted MLAPPINSTALL file on the executor thread and maps the installer's
 * success flag onto InstallCompletionStatus.
 */
package com.mathworks.addons_app.tasks;

import com.mathworks.addons_import_api.InstallCompletionStatus;
import com.mathworks.appmanagement.actions.AppInstaller;

import java.io.File;
import java.util.concurrent.Callable;

public final class InstallTask implements Callable<InstallCompletionStatus> {

    private final File mlappinstallFile;

    public InstallTask(File mlappinstallFile) {
        this.mlappinstallFile = mlappinstallFile;
    }

    @Override
    public InstallCompletionStatus call() throws Exception {
        // Exceptions from AppInstaller are not caught here and reach the future as an
        // ExecutionException.
        return AppInstaller.install(mlappinstallFile).getSucceeded() ? InstallCompletionStatus.SUCCESS : InstallCompletionStatus.FAILURE;
    }
}
