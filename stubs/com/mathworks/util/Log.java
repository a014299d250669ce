// Stand-in for the host program: the log is System.err.
package com.mathworks.util;

public final class Log {

    public static void logException(Throwable e) {
        e.printStackTrace();
    }
}
