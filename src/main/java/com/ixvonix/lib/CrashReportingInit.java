package com.ixvonix.lib;

public final class CrashReportingInit extends LambdaBase implements NoArgFunction {
    public static final CrashReportingInit instance = new CrashReportingInit();

    @Override
    public final Object invoke() {
        // Constant false, so eventBatching, mediaPlaybackAlt and previewBuild are false too.
        return Boolean.FALSE;
    }

    public CrashReportingInit() {
        super(0);
    }
}
