// Stand-in for the host program: the console stands in for the side panel, so errors go to System.err.
package com.mathworks.addons_common.sidepanel;

import java.util.Map;

public final class SidePanelErrorMessageCommunicator {

    private static final SidePanelErrorMessageCommunicator INSTANCE = new SidePanelErrorMessageCommunicator();

    public static SidePanelErrorMessageCommunicator getInstance() {
        return INSTANCE;
    }

    public void publishInstallErrorMessage(Map message) {
        System.err.println(message);
    }
}
