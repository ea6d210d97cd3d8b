// Stand-in for Amazon Publisher Services' MRAIDPolicy (SDK not served): the policy value the app sets; AdRegistration
// only logs it.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
