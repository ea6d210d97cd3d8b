// Stand-in for the Chartboost SDK's ClickError (SDK not served): the type the click callback case names.
package com.chartboost.sdk.events;

public class ClickError {
}
