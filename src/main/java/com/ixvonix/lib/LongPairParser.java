/*
 * Parses a length-prefixed block into two parallel long arrays, firsts and seconds, returned
 * together as va1.a.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public final class LongPairParser {
   // Reads pairs of longs from 18-byte entries; a first value of -1 ends the list early.
   public static va1.a parse(id3 reader) {
      reader.H(1);
      int length = reader.x();
      int startPosition = reader.b;
      long bytesLeft = (long)startPosition + (long)length;
      // Example: a length of 40 allows 40 / 18 = 2 entries; leftover bytes never form a partial
      // entry.
      int maxElements = length / 18;
      long[] firsts = new long[maxElements];
      long[] seconds = new long[maxElements];

      int i;
      for(i = 0; i < maxElements; ++i) {
         long first = reader.o();
         if (first == -1L) {
            // Both arrays are trimmed to i, so a -1 in the second entry yields exactly one pair.
            firsts = Arrays.copyOf(firsts, i);
            seconds = Arrays.copyOf(seconds, i);
            break;
         }

         firsts[i] = first;
         seconds[i] = reader.o();
         reader.H(2);
      }

      reader.H((int)(bytesLeft - (long)reader.b));
      return new va1.a(firsts, seconds);
   }
}
