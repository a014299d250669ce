// Stand-in for the host program: told how an install ended.
package com.mathworks.addons_import_api;

import org.jetbrains.annotations.NotNull;

public interface InstallCompletionObserver {

    void update(@NotNull InstallCompletionStatus status);
}
