/*
 * Exercises the app add-on manager end to end, with no host program. Before each test the host
 * settings are pointed at a fresh temporary folder: the apps folder, the add-ons download URL (a
 * local "server" folder) and the temp directory. Packages are built in memory as ZIP bytes and
 * written into the server folder, so identifiers and relative URLs resolve to those files. Results
 * are read back through getInstalled, which lists the sub-folders of the apps folder. The executor
 * tests use the shared AppExecutorService singleton.
 */
package com.mathworks.addons_app;

import com.mathworks.addons_app.tasks.GetIdentifiersForInstalledAppsTask;
import com.mathworks.addons_app.tasks.SubmitToAppExecutorServiceTask;
import com.mathworks.addons_common.InstalledAddon;
import com.mathworks.addons_common.UpdateMetadata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AppManagerTest {

    /**
     * JUnit makes a new folder for each test, and apps.folder is reset to point inside it, so apps
     * installed by one test are never seen by the next.
     */
    @TempDir
    File dir;

    private File server;
    private final AppManager manager = new AppManager();

    @BeforeEach
    void pointTheHostAtTemporaryFolders() {
        // The folder must exist before toURI is called, because File.toURI appends the trailing
        // slash only for an existing directory.
        server = new File(dir, "server");
        assertTrue(server.mkdir());
        // These are global JVM properties, so they must be set before any manager call in the
        // test; later readers of apps.folder and addons.download.url see them.
        System.setProperty("apps.folder", new File(dir, "apps").getPath());
        // With the trailing slash, resolving the relative name "tool" against this URL gives
        // server/tool, not a sibling of server.
        System.setProperty("addons.download.url", server.toURI().toString());
        // The commons-io temp directory follows java.io.tmpdir, so each download folder is created
        // under dir, where the cleanup assertions can see it.
        System.setProperty("java.io.tmpdir", dir.getPath());
    }

    /**
     * A ZIP package of the given entries, each name followed by its content.
     */
    private static byte[] zip(Object... namesAndContents) throws IOException {
        // The arguments alternate a String name and its byte[] content; an odd count throws
        // ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) namesAndContents[i]));
                zip.write((byte[]) namesAndContents[i + 1]);
            }
        }
        // This is read only after the try block has closed the stream, because closing writes the
        // ZIP central directory; bytes taken earlier would not form a readable archive.
        return bytes.toByteArray();
    }

    private static byte[] mlappinstall() throws IOException {
        // The installer extracts an mlappinstall file as a ZIP, so installing this package yields
        // an app folder holding tool.m.
        return zip("tool.m", "disp(1)".getBytes());
    }

    private File serve(String name, byte[] content) throws IOException {
        // A file placed here can be downloaded by its bare name, because the download URL points
        // at this folder.
        File file = new File(server, name);
        Files.write(file.toPath(), content);
        return file;
    }

    private List<String> installedIdentifiers() {
        // Built from the apps folder's sub-folders, sorted by name, so the list order is stable.
        return Arrays.stream(manager.getInstalled()).map(InstalledAddon::getIdentifier).collect(Collectors.toList());
    }

    @Test
    void installDownloadsTheAppZipAndInstallsItsMlappinstallFile() throws Exception {
        List<String> told = new CopyOnWriteArrayList<>();
        manager.addAddOnInstallationObserver(addOn -> told.add(addOn.getIdentifier()));
        // The app's identifier comes from the entry's base name: app/Tool.mlappinstall gives the
        // app folder apps/Tool, with identifier Tool.
        serve("tool", zip("app/Tool.mlappinstall", mlappinstall()));

        assertTrue(manager.install(new String[] {"tool"}, "", null));

        InstalledAddon[] installed = manager.getInstalled();
        assertEquals(1, installed.length);
        assertEquals("Tool", installed[0].getIdentifier());
        assertEquals("app", installed[0].getType());
        assertTrue(new File(installed[0].getInstalledFolder(), "tool.m").isFile());
        assertEquals(Collections.singletonList("Tool"), told);
        // The filter matches files named exactly "tool" in any folder under dir; the extracted
        // tool.m does not match, so a count of 1 means the downloaded copy is gone and only
        // server/tool remains.
        assertEquals(1, FileUtils.listFiles(dir, new NameFileFilter("tool"), TrueFileFilter.TRUE).size(), "the download is deleted, the served file stays");
    }

    @Test
    void installRefusesAZipWithoutMlappinstallFileAndMoreThanOneIdentifier() throws Exception {
        serve("notes", zip("notes.txt", new byte[1]));

        // The package has no entry ending in .mlappinstall, so nothing can be installed.
        assertThrows(FileNotFoundException.class, () -> manager.install(new String[] {"notes"}, "", null));
        assertEquals(1, FileUtils.listFiles(dir, new NameFileFilter("notes"), TrueFileFilter.TRUE).size(), "the download is deleted, the served file stays");
        // "tool" is not served in this test, so this passes only if the identifier count is
        // checked before any download is attempted.
        assertThrows(IllegalArgumentException.class, () -> manager.install(new String[] {"notes", "tool"}, "", null));
        assertEquals(Collections.emptyList(), installedIdentifiers());
    }

    @Test
    void installUpdateInAddOnManagerInstallsTheApp() throws Exception {
        serve("tool", zip("app/Tool.mlappinstall", mlappinstall()));

        manager.installUpdateInAddOnManager("tool");

        assertEquals(Collections.singletonList("Tool"), installedIdentifiers());
    }

    @Test
    void installFromSidePanelInstallsTheUrlOrPublishesAnErrorNamingTheApp() throws Exception {
        File app = serve("Tool.mlappinstall", mlappinstall());
        // This file is not a ZIP, so extraction fails and the app is not installed.
        File notAZip = serve("Broken.mlappinstall", "text".getBytes());
        ByteArrayOutputStream published = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Install errors are printed to System.err, so it is swapped for a buffer to capture them;
        // the finally block restores it even when an assertion fails.
        System.setErr(new PrintStream(published, true));
        try {
            // An absolute file URL is used unchanged when it is resolved against the download URL.
            manager.installFromSidePanel("tool", "Tool", app.toURI().toString());
            // Nothing is served under this name, so the download itself fails.
            manager.installFromSidePanel("gone", "Gone", new File(server, "Gone.mlappinstall").toURI().toString());
            manager.installFromSidePanel("broken", "Broken", notAZip.toURI().toString());
            assertEquals(Collections.singletonList("Tool"), installedIdentifiers());
        }
        finally {
            System.setErr(err);
        }
        // Only the display name appears in the message; the identifiers "gone" and "broken" are
        // not checked.
        assertTrue(published.toString().contains("Unable to install <b>Gone</b>. Try again later."), published::toString);
        assertTrue(published.toString().contains("Unable to install <b>Broken</b>. Try again later."), published::toString);
    }

    @Test
    void uninstallRemovesTheApp() throws Exception {
        serve("tool", zip("app/Tool.mlappinstall", mlappinstall()));
        manager.install(new String[] {"tool"}, "", null);

        assertTrue(manager.uninstall(new String[] {"Tool"}));

        assertEquals(Collections.emptyList(), installedIdentifiers());
    }

    @Test
    void getIdentifiersForInstalledAppsTaskGivesOneIdentifierAnApp() throws Exception {
        serve("Tool.mlappinstall", mlappinstall());
        serve("Other.mlappinstall", mlappinstall());
        // A relative URL is resolved against the server folder, just as an identifier is.
        manager.installFromSidePanel("tool", "Tool", "Tool.mlappinstall");
        manager.installFromSidePanel("other", "Other", "Other.mlappinstall");

        // Two apps are installed (Other and Tool), so the task should return two identifiers;
        // get() waits for the task on the app executor.
        assertEquals(2, AppExecutorService.INSTANCE.submit(new GetIdentifiersForInstalledAppsTask()).get().size());
    }

    @Test
    void submitToAppExecutorServiceTaskRunsTheTaskOnTheAppThread() throws Exception {
        CompletableFuture<String> thread = new CompletableFuture<>();

        // call() only hands the lambda to the app executor, so the thread name arrives later
        // through the future.
        new SubmitToAppExecutorServiceTask(() -> thread.complete(Thread.currentThread().getName())).call();

        // The timeout makes a task that never runs fail the test instead of hanging it.
        assertEquals("Apps in Add-Ons", thread.get(10, TimeUnit.SECONDS));
    }

    @Test
    void downloadAndUpdateInAddOnManagerAreNotSupportedForApps() {
        assertTrue(assertThrows(UnsupportedOperationException.class, () -> manager.download(new String[] {"tool"}, "")).getMessage().contains("type app"));
        assertTrue(assertThrows(UnsupportedOperationException.class, () -> manager.updateInAddOnManager(new UpdateMetadata[0])).getMessage().contains("type app"));
    }

    @Test
    void getMlappinstallFileNameTakesTheFirstEntryWithExactlyThatExtension() throws Exception {
        // Entry order matters: x.MLAPPINSTALL comes first but differs in case, and
        // a/First.mlappinstall comes before Second.mlappinstall, so First is the expected pick.
        File file = serve("mixed", zip("x.MLAPPINSTALL", new byte[0], "a/First.mlappinstall", new byte[0], "Second.mlappinstall", new byte[0]));

        try (ZipFile zipFile = ZipFile.builder().setFile(file).get()) {
            assertEquals("a/First.mlappinstall", ZipFileUtils.getMlappinstallFileName(zipFile));
        }
    }
}
