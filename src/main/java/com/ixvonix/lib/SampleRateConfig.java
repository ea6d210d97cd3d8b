/*
 * Holds process-wide sampling state: a SampleRateRepository and a map from key to sample rate
 * filled from JSON. The static initializer creates ConfigStore, ClockStore and
 * SampleRateRepository singletons, each under a lock on its own class. The repository is created
 * last because it is built from the other two.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SampleRateConfig {
    public static boolean enabled;
    public static final SampleRateRepository repository;
    public static final HashMap<String, Integer> sampleRates;

    static {
        new Random();
        ConfigStore configStore;
        synchronized (ConfigStore.class) {
            if (ConfigStore.instance == null) {
                ConfigStore.instance = new ConfigStore();
            }
            configStore = ConfigStore.instance;
        }
        ClockStore clockStore;
        synchronized (ClockStore.class) {
            if (ClockStore.instance == null) {
                ClockStore.instance = new ClockStore();
            }
            clockStore = ClockStore.instance;
        }
        Integer num = SampleRateRepository.defaultRate;
        SampleRateRepository sampleRateRepository;
        synchronized (SampleRateRepository.class) {
            if (SampleRateRepository.instance == null) {
                SampleRateRepository.instance = new SampleRateRepository(configStore, clockStore);
            }
            sampleRateRepository = SampleRateRepository.instance;
        }
        repository = sampleRateRepository;
        sampleRates = new HashMap<>();
    }

    /**
     * Reads monitoring_config.sample_rates, an array of key/value objects, and stores every rate
     * except the one under "default". A repeated key overwrites its earlier value, and existing
     * entries are never cleared. Any JSONException, such as a missing field, stops the loop
     * silently and keeps the entries already stored.
     */
    public static void loadSampleRates(JSONObject config) {
        try {
            JSONArray samples = config.getJSONObject("monitoring_config").getJSONArray("sample_rates");
            for (int i = 0; i < samples.length(); i++) {
                JSONObject sample = samples.getJSONObject(i);
                String key = sample.getString("key");
                int value = sample.getInt("value");
                if (!"default".equals(key)) {
                    sampleRates.put(key, Integer.valueOf(value));
                }
            }
        } catch (JSONException e) {
        }
    }
}
