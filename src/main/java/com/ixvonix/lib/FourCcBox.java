/*
 * Models a tree of boxes tagged with four-character type codes packed into an int: a container box
 * holds child containers and leaves, and a leaf box holds a payload. Lookups scan the children in
 * the order they were added and return the first box of the requested type, or null if none
 * matches. fourCcToString turns a packed code back into text for toString output.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class FourCcBox {
    public final int type;

    public static final class ContainerBox extends FourCcBox {
        public final ArrayList containers;
        public final ArrayList leaves;
        /**
         * Size as given to the constructor; nothing here checks it against the children.
         */
        public final long size;

        public ContainerBox(int i, long j) {
            super(i);
            this.size = j;
            this.leaves = new ArrayList();
            this.containers = new ArrayList();
        }

        /**
         * Linear scan; when several children share a type, only the one added first is found.
         */
        @Nullable
        public final ContainerBox getContainer(int i) {
            int size = this.containers.size();
            for (int i2 = 0; i2 < size; i2++) {
                ContainerBox containerBox = (ContainerBox) this.containers.get(i2);
                if (containerBox.type == i) {
                    return containerBox;
                }
            }
            return null;
        }

        @Nullable
        public final LeafBox getLeaf(int i) {
            int size = this.leaves.size();
            for (int i2 = 0; i2 < size; i2++) {
                LeafBox leafBox = (LeafBox) this.leaves.get(i2);
                if (leafBox.type == i) {
                    return leafBox;
                }
            }
            return null;
        }

        @Override
        public final String toString() {
            return FourCcBox.fourCcToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
        }
    }

    public static final class LeafBox extends FourCcBox {
        public final PayloadData payload;

        public LeafBox(int i, PayloadData payloadData) {
            super(i);
            this.payload = payloadData;
        }
    }

    public FourCcBox(int i) {
        this.type = i;
    }

    /**
     * Reads the four bytes from high to low, one char each: 0x41424344 yields "ABCD". Bytes
     * outside printable ASCII still become chars, just ones that cannot be read.
     */
    public static String fourCcToString(int i) {
        StringBuilder sb = Strings.builder("");
        sb.append((char) ((i >> 24) & 255));
        sb.append((char) ((i >> 16) & 255));
        sb.append((char) ((i >> 8) & 255));
        sb.append((char) (i & 255));
        return sb.toString();
    }

    @Override
    public String toString() {
        return fourCcToString(this.type);
    }
}
