package com.qy.vnc.activity.bean;

import java.util.List;

/**
 * 服务器: one server of a group, with its online state and the operations the user may do on it
 * (remoteControl, remoteView).
 */
public class ServerGroupIdInfo {
    private String name;
    private String serial_number;
    private String system_version;
    /**
     * Kept as the string sent; its values are not interpreted in this class.
     */
    private String online_status;
    /**
     * Operation names such as remoteControl and remoteView.
     */
    private List<String> permissions;

    public String getName() {
        return name;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getOnline_status() {
        return online_status;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
