/*
 * Implements a single Comparator whose ordering is picked by the int given to the constructor, and
 * compare switches on it for every call. Each branch casts both arguments to the element type of
 * that kind, so callers must pair a type value with matching elements or a ClassCastException
 * follows. Any type outside 0 to 5 falls through to the default ordering for GAMUnitData.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.gdpr.tcfv2.model.SortedVector;

import io.bidmachine.ads.networks.gam.GAMUnitData;

import java.util.Comparator;

public final class ComparatorByKind implements Comparator {
    /**
     * Set once at construction and never changed, so one instance always applies the same
     * ordering.
     */
    public final int type;

    public ComparatorByKind(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int type = this.type;
        int i = 0;
        switch (type) {
            case 0:
                // Both arguments must be Integers; the comparison itself is left to a library
                // helper.
                return com.applovin.exoplayer2.j.c.c((Integer) obj, (Integer) obj2);
            case 1: {
                zt0 first = (zt0) obj;
                zt0 second = (zt0) obj2;
                iu0.b params = null;
                int field = params.m;
                long firstValue = first.c;
                long secondValue = second.c;
                int constant = h35.a;
                if (firstValue < secondValue) {
                    return -1;
                }
                if (firstValue == secondValue) {
                    return 0;
                }
                return 1;
            }
            case 2:
                // Integer.compare sorts ascending by the nested int, e.g. values 3 and 7 give a
                // negative result, so 3 sorts first.
                return Integer.compare(((o95.a) obj).a.b, ((o95.a) obj2).a.b);
            case 3: {
                Integer first = (Integer) obj;
                Integer second = (Integer) obj2;
                p23<Integer> ordering = pl0.i;
                return i;
            }
            case 4:
                return ((pl0.h) null).h((pl0.h) obj, (pl0.h) obj2);
            case 5:
                // Like case 0, this takes Integers but delegates to a different library helper.
                return SortedVector.a((Integer) obj, (Integer) obj2);
            default:
                // Reached for every type other than 0 to 5, so an unexpected type value silently
                // uses this ordering.
                return kf1.a((GAMUnitData) obj, (GAMUnitData) obj2);
        }
    }
}
