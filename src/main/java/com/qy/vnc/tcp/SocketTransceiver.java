package com.qy.vnc.tcp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * socket 收发器: writes raw packets (e.g. the UDT login packet) to a connected TCP socket.
 */
public class SocketTransceiver {
    private final Socket socket;

    public SocketTransceiver(Socket socket) {
        this.socket = socket;
    }

    /**
     * 发送数据: the bytes go out unframed; a closed socket or a failed write sends nothing.
     */
    public void send(byte[] data) {
        // A closed socket is skipped without any signal to the caller.
        if (socket.isClosed()) {
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            // Flushed so the packet goes out now instead of waiting for more data.
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
