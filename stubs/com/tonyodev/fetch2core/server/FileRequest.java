// Stand-in for the fetch2 library (not served): only what FileTransporter's request names; nothing is transferred.
package com.tonyodev.fetch2core.server;

public class FileRequest {
    public final int type;

    public FileRequest(int type) {
        this.type = type;
    }
}
