// Stand-in for the enum helper the app's build (R8 enum unboxing) made and renamed into this package, called
// by AdUtils.allValues: no library holds it. It gives the ordinals 1..count of an int-coded enum.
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
