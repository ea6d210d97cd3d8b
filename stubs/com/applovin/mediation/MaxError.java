// Stand-in for AppLovin MAX's MaxError (SDK not served): the error a failed load gives the app's listener (no fill).
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
