/*
 * Serves the add-on manager interface for apps by turning requests into tasks on the shared
 * AppExecutorService. Installs by identifier download and extract on the caller's thread, then
 * queue an InstallTask for the extracted MLAPPINSTALL file. Side-panel installs and uninstalls are
 * queued whole and return true at once, before the work runs. getInstalled is the one method that
 * waits, blocking on its queued task. Download and metadata-based update are refused with
 * UnsupportedOperationException.
 */
package com.mathworks.addons_app;

import com.mathworks.addons_app.tasks.GetInstalledTask;
import com.mathworks.addons_app.tasks.InstallFromSidePanelTask;
import com.mathworks.addons_app.tasks.InstallTask;
import com.mathworks.addons_app.tasks.UninstallTask;
import com.mathworks.addons_common.AddonManager;
import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.UpdateMetadata;
import com.mathworks.addons_common.notificationframework.AddOnInstallationObserver;
import com.mathworks.addons_common.util.AddonManagerUtils;
import com.mathworks.addons_common.zipfile.ZipFileDecorator;
import com.mathworks.appmanagement.addons.AppManagerUtils;
import com.mathworks.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppManager implements AddonManager {

    /**
     * Returned by getInstalled when the query task fails or the wait is interrupted; its length is
     * zero, so one instance can be shared.
     */
    private static final InstalledAddon[] EMPTY_ARRAY_OF_INSTALLED_APPS = new InstalledAddon[0];

    /**
     * Downloads the app ZIP, extracts it into the system temp directory and deletes the download.
     * The extracted MLAPPINSTALL file is left in place for the install task. The download is
     * deleted also when the extraction fails.
     */
    private static File getMlappinstallFile(String identifier) throws IOException {
        File downloadedFile = AddonManagerUtils.download(identifier);
        File mlappinstallFile;
        try {
            // Extraction goes into the shared temp directory, so the returned path follows the
            // entry name inside the archive, e.g. entry app/Tool.mlappinstall yields
            // <temp>/app/Tool.mlappinstall.
            mlappinstallFile = extractZipFileAndReturnMlappinstallFile(downloadedFile, FileUtils.getTempDirectory());
        }
        finally {
            // Runs even when extraction throws; if this delete itself fails, its IOException
            // replaces any extraction error.
            Files.delete(downloadedFile.toPath());
        }

        return mlappinstallFile;
    }

    /**
     * Returns the MLAPPINSTALL entry path resolved under destinationDirectory. IOExceptions
     * propagate, including FileNotFoundException when no such entry exists. Other exceptions are
     * logged and thrown as IOExceptions.
     */
    private static File extractZipFileAndReturnMlappinstallFile(File zipFileLocation, File destinationDirectory) throws IOException {
        String mlappinstallFileName;
        try (ZipFile zipFile = new ZipFile(zipFileLocation);
             ZipFileDecorator decorator = new ZipFileDecorator(zipFileLocation)) {

            // Fails with FileNotFoundException before anything is written to the destination.
            ZipFileUtils.assertContainsMlappinstallFile(zipFile);
            mlappinstallFileName = ZipFileUtils.getMlappinstallFileName(zipFile);

            decorator.extractInto(destinationDirectory);
        }
        catch (IOException e) {
            // Rethrown unchanged so callers see the original IOException; without this clause the
            // general catch below would log and wrap it.
            throw e;
        }
        catch (Exception e) {
            Log.logException(e);
            throw new IOException(e);
        }

        // Built after both archive handles are closed; the file's existence is not checked here.
        return new File(destinationDirectory, mlappinstallFileName);
    }

    @Override
    public boolean install(@NotNull String[] identifiers, @NotNull String location, @Nullable String options) throws IOException {
        // Checked before identifiers[0] is read.
        AddonManagerUtils.confirmThereIsOnlyOneAddonIdentifierIn(identifiers);
        String identifier = identifiers[0];
        installApp(identifier);

        // True only means the install was queued; the InstallTask future is dropped, so a later
        // FAILURE status still leaves this true.
        return true;
    }

    @Override
    public boolean installFromSidePanel(@NotNull String identifier, @NotNull String name, @NotNull String appUrl) throws IOException {
        // The task downloads, installs and reports its own failures to the side panel, so its
        // future is not kept.
        AppExecutorService.INSTANCE.submit(new InstallFromSidePanelTask(identifier, name, appUrl));

        return true;
    }

    private void installApp(String identifier) throws IOException {
        final File mlappinstallFile = getMlappinstallFile(identifier);
        // Only the install is deferred; the download and extraction above already happened on the
        // calling thread, and their IOExceptions reach the caller.
        AppExecutorService.INSTANCE.submit(new InstallTask(mlappinstallFile));
    }

    @Override
    public void download(@NotNull String[] identifiers, @NotNull String location) {
        throw new UnsupportedOperationException("'Download' is not supported for add-ons of type " + getAddonTypeServiced() + ".");
    }

    @Override
    public boolean uninstall(String[] identifiers) {
        AddonManagerUtils.confirmThereIsOnlyOneAddonIdentifierIn(identifiers);
        String identifier = identifiers[0];

        // Queued without waiting; the identifier is handed to UninstallTask as the app GUID.
        AppExecutorService.INSTANCE.submit(new UninstallTask(identifier));

        return true;
    }

    @NotNull
    @Override
    public InstalledAddon[] getInstalled() {
        Future<InstalledAddon[]> future = AppExecutorService.INSTANCE.submit(new GetInstalledTask());

        try {
            // Blocks the caller until the executor reaches and finishes this task, after any tasks
            // queued before it.
            return future.get();
        }
        catch (InterruptedException | ExecutionException e) {
            // Both failures are logged and fall through to the empty array below.
            Log.logException(e);
        }

        return EMPTY_ARRAY_OF_INSTALLED_APPS;
    }

    @NotNull
    @Override
    public String getAddonTypeServiced() {
        return "app";
    }

    @Override
    public void addAddOnInstallationObserver(@NotNull AddOnInstallationObserver observer) {
        AppManagerUtils.addAddOnInstallationObserver(observer);
    }

    @Override
    public void installUpdateInAddOnManager(@NotNull String identifier) throws Exception {
        // Same path as install: download and extraction on this thread, then a queued InstallTask.
        installApp(identifier);
    }

    @Override
    public void updateInAddOnManager(@NotNull UpdateMetadata[] updateMetadata) {
        throw new UnsupportedOperationException("'Update' using AddonManager is not supported for add-ons of type " + getAddonTypeServiced());
    }
}
