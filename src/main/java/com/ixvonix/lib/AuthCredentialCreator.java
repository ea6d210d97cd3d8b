/*
 * Rebuilds a zze from a safe-parcel Parcel. The reader checks the object header to learn where
 * this object's data ends, then reads tagged fields until that point, keeping each value under its
 * field id. It passes all seven values to the zze constructor in id order. newArray creates arrays
 * of the same type.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzxq;
import com.google.firebase.auth.zze;

public final class AuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data stops, and the loop
        // below reads only up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        zzxq field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        // Fields may arrive in any order, and any id that never appears leaves its variable null
        // in the constructor call.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    field4 = SafeParcelReader.createParcelable(parcel, readHeader, zzxq.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped by their declared size, so a parcel carrying extra
                    // fields still reads through.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than exactly at end, so a short or overlong
        // field cannot go unnoticed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zze(field1, field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zze[i];
    }
}
