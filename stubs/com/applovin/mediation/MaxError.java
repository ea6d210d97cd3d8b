// Stand-in for AppLovin MAX's MaxError (SDK not served).
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
