// Stand-in for Kotlin's enum entries helper (not served; renamed into the app's merged helper class AdUtils): the ordinals 1..count of an int-coded enum.
package com.ixvonix.lib;

public final class EnumOrdinals {
    public static int[] create(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
