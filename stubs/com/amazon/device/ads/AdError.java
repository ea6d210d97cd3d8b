// Stand-in for Amazon Publisher Services' AdError (SDK not served): the error a failed bid request reports; here
// every request fails with one.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
