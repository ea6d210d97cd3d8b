package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class SingularConfigLoader extends u80 {

    private static final String PREF_CONFIG_MANAGER = "singular-pref-config-manager";
    private static final String EXTRA_CONFIG_MANAGER_CONFIG = "config_manager_config";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static final int LOGGER_ID;

    public Context context;

    static {
        LOGGER_ID = 0;
        String simpleName = SingularConfigLoader.class.getSimpleName();
        new ei0(simpleName);
    }

    public SingularConfigLoader(Context context) {
        this.context = context;
    }

    // Loads the stored config on a background thread and reports it to the listener.
    @Override
    public final void a(final u80.a listener) {
        // Each call runs on a shared single-thread executor, and the listener is called on that
        // thread, not the caller's.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SharedPreferences prefs =
                            context.getSharedPreferences(PREF_CONFIG_MANAGER, Context.MODE_PRIVATE);

                    String configJSONString = prefs.getString(EXTRA_CONFIG_MANAGER_CONFIG, null);

                    // A missing stored config is reported as an error, not as an empty config.
                    if (configJSONString == null) {
                        // listener may be null, so every callback is guarded.
                        if (listener != null) {
                            listener.onError();
                        }
                        return;
                    }

                    JSONObject configJSON = new JSONObject(configJSONString);

                    gx3 config = gx3.a(configJSON);

                    if (listener != null) {
                        listener.a(config);
                    }

                } catch (Throwable tr) {
                    // Read or parse failures, including malformed JSON, are logged and reported
                    // through onError.
                    v35.b(tr);
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }
        });
    }

    // Stores the config on a background thread.
    @Override
    public final void b(gx3 config) {
        // The write runs in y80 on a background thread, so this call returns before the config is stored.
        EXECUTOR.execute(new y80(this, config));
    }


}
