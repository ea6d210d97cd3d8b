// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.ads.controllers;

public class c {
    public static void A(c p0, com.inmobi.ads.AdMetaInfo p1) {
    }
}
