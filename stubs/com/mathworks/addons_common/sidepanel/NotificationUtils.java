// Stand-in for the host program: the side panel's notification messages.
package com.mathworks.addons_common.sidepanel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationUtils {

    public static Map<String, String> getInstallFailedMessage(String identifier, String name, String message) {
        Map<String, String> installFailedMessage = new LinkedHashMap<>();
        installFailedMessage.put("identifier", identifier);
        installFailedMessage.put("name", name);
        installFailedMessage.put("message", message);
        return installFailedMessage;
    }
}
