/*
 * Parcelable creator that rebuilds a zzx from a SafeParcel-encoded Parcel. It reads the object
 * header to find where the object ends. It then reads tagged fields until that position, matching
 * field ids 1 to 12 to typed readers and skipping unknown ids. After checking that the position
 * landed exactly on the end, it passes all twelve values to the zzx constructor in field-id order.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.internal.zzbb;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

public final class UserCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data stops, and it bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzwq apiData = null;
        zzt defaultInfo = null;
        String str = null;
        String str2 = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        String str3 = null;
        Boolean bool = null;
        zzz internalData = null;
        zze authData = null;
        zzbb extraData = null;
        // A field missing from the parcel keeps its default here: null for the objects, false for
        // field 10.
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields may come in any order because they are matched by id. If an id appears twice,
            // the later value wins; for example, two field-3 strings leave only the second.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    apiData = (zzwq) SafeParcelReader.createParcelable(parcel, header, zzwq.CREATOR);
                    break;
                case 2:
                    defaultInfo = (zzt) SafeParcelReader.createParcelable(parcel, header, zzt.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zzt.CREATOR);
                    break;
                case 6:
                    arrayList2 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    bool = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    internalData = (zzz) SafeParcelReader.createParcelable(parcel, header, zzz.CREATOR);
                    break;
                case 10:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    authData = (zze) SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                case 12:
                    extraData = (zzbb) SafeParcelReader.createParcelable(parcel, header, zzbb.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a parcel that carries
                    // extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not finish exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 through 12, so the field-10 boolean sits between the
        // field-9 and field-11 values.
        return new zzx(apiData, defaultInfo, str, str2, arrayList, arrayList2, str3, bool, internalData, z, authData, extraData);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Creates an empty array of zzx of the requested length for the Parcelable framework.
        return new zzx[i];
    }
}
