/*
 * Implements InstallCompletionObserver with an empty update, so every status passed to it is
 * ignored.
 */
package com.mathworks.addons_app;

import com.mathworks.addons_import_api.InstallCompletionObserver;
import com.mathworks.addons_import_api.InstallCompletionStatus;

import org.jetbrains.annotations.NotNull;

final class NoOpCompletionObserver implements InstallCompletionObserver {

    @Override
    public void update(@NotNull InstallCompletionStatus status) {
    }
}
