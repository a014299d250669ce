// Stand-in for the host program: how an install ended.
package com.mathworks.addons_import_api;

public enum InstallCompletionStatus {
    SUCCESS,
    FAILURE
}
