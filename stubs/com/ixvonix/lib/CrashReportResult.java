// Stand-in for Firebase Crashlytics (not served; renamed into the app's merged CallbackDispatcher): an enqueued report.
package com.ixvonix.lib;

import java.io.File;

public class CrashReportResult {
    public String getSessionId() {
        return "";
    }

    public File getReportFile() {
        return new File("");
    }
}
