// Stand-in for the InMobi SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.inmobi.media;

public class j8 {
}
