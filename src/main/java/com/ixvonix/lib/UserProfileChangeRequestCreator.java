/*
 * Parcelable creator that rebuilds a UserProfileChangeRequest from a SafeParcel-encoded parcel,
 * and makes typed arrays of it.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class UserProfileChangeRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new UserProfileChangeRequest[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object ends, and the loop
        // below reads fields until it reaches that offset.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String firstValue = null;
        boolean firstFlag = false;
        String secondValue = null;
        boolean secondFlag = false;
        // Field ids 2 and 3 hold strings and 4 and 5 hold booleans; any other id is skipped. A
        // field that is absent keeps null or false.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                firstValue = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 3) {
                if (fieldId == 4) {
                    firstFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                } else if (fieldId != 5) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    secondFlag = SafeParcelReader.readBoolean(parcel, readHeader);
                }
            } else {
                secondValue = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        // ensureAtEnd throws when the read position does not land exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes its arguments in field order 2, 3, 4, 5: both strings first, then
        // both flags.
        return new UserProfileChangeRequest(firstValue, secondValue, firstFlag, secondFlag);
    }
}
