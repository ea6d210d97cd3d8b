// Stand-in for the AppLovin SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.applovin.impl.mediation;

public class MaxErrorImpl {
}
