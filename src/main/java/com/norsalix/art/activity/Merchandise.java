package com.norsalix.art.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a store item gives: its category (hints, unlimited hints, diamonds, ad removal, or another good the
 * billing state grants), how many, and whether it is bought (false for the free ad reward).
 */
public final class Merchandise implements Parcelable {
    public static final int OTHER = 0;
    public static final int HINTS = 1;
    public static final int UNLIMITED_HINTS = 2;
    public static final int DIAMONDS = 3;
    public static final int REMOVE_ADS = 4;

    public final int category;
    public final int quantity;
    public final boolean purchasable;

    /** The quantity and the purchasable flag under the names the screens read. */
    public final int amount;
    public final int count;
    public final int diamonds;
    public final boolean available;

    public Merchandise(int category, int quantity, boolean purchasable) {
        this.category = category;
        this.quantity = quantity;
        this.purchasable = purchasable;
        this.amount = quantity;
        this.count = quantity;
        this.diamonds = quantity;
        this.available = purchasable;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(category);
        dest.writeInt(quantity);
        dest.writeInt(purchasable ? 1 : 0);
    }

    public static final Creator<Merchandise> CREATOR = new Creator<Merchandise>() {
        @Override
        public Merchandise createFromParcel(Parcel in) {
            return new Merchandise(in.readInt(), in.readInt(), in.readInt() != 0);
        }

        @Override
        public Merchandise[] newArray(int size) {
            return new Merchandise[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Merchandise)) {
            return false;
        }
        Merchandise other = (Merchandise) obj;
        return category == other.category && quantity == other.quantity && purchasable == other.purchasable;
    }

    @Override
    public int hashCode() {
        return (category * 31 + quantity) * 31 + (purchasable ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Merchandise(category=" + category + ", quantity=" + quantity + ", purchasable=" + purchasable + ')';
    }
}
