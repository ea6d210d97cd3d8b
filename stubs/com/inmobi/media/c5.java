// Stand-in for the InMobi SDK (not served; renamed into the app's merged helper class AdUtils): its logger; it logs nothing.
package com.inmobi.media;

public class c5 {
    public void e(String tag, String message) {
    }
}
