/*
 * Implements the measurement interface zzik by forwarding each call to a wrapped zzee. Arguments,
 * nullable ones included, and results pass through unchanged, and nothing is cached or checked.
 * Each interface method maps to a delegate method with a different name, such as zzg to zzh and
 * zzo to zzq, so that pairing is the whole logic of the class.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzik;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceWrapper implements zzik {
    /**
     * The pairing of each interface method with its delegate method is fixed in the bodies below,
     * so it has to be kept in step whenever either interface changes.
     */
    public final zzee delegate;

    @Override
    @Nullable
    public final Object zzg(int i) {
        return this.delegate.zzh(i);
    }

    @Override
    @Nullable
    public final String zzh() {
        return this.delegate.zzl();
    }

    @Override
    @Nullable
    public final String zzk() {
        return this.delegate.zzo();
    }

    @Override
    @Nullable
    public final String zzj() {
        return this.delegate.zzn();
    }

    @Override
    @Nullable
    public final String zzi() {
        return this.delegate.zzm();
    }

    @Override
    public final int zza(String text) {
        return this.delegate.zza(text);
    }

    @Override
    public final long zzb() {
        return this.delegate.zzb();
    }

    @Override
    public final Map zzo(@Nullable String text, @Nullable String otherText, boolean flag) {
        return this.delegate.zzq(text, otherText, flag);
    }

    @Override
    public final List zzm(@Nullable String text, @Nullable String otherText) {
        return this.delegate.zzp(text, otherText);
    }

    /**
     * zzu and zzx both take a zzhf but forward to different delegate methods, zzB and zzO, so the
     * two must not be swapped.
     */
    @Override
    public final void zzu(zzhf handler) {
        this.delegate.zzB(handler);
    }

    @Override
    public final void zzw(zzhe handler) {
        this.delegate.zzJ(handler);
    }

    @Override
    public final void zzx(zzhf handler) {
        this.delegate.zzO(handler);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.delegate.zzD(bundle);
    }

    @Override
    public final void zzp(String text) {
        this.delegate.zzu(text);
    }

    @Override
    public final void zzr(String text) {
        this.delegate.zzw(text);
    }

    @Override
    public final void zzq(String text, @Nullable String otherText, @Nullable Bundle bundle) {
        this.delegate.zzv(text, otherText, bundle);
    }

    /**
     * The long argument is passed on as the fourth parameter, unchanged.
     */
    @Override
    public final void zzt(String text, String otherText, Bundle bundle, long time) {
        this.delegate.zzz(text, otherText, bundle, time);
    }

    @Override
    public final void zzs(String text, String otherText, Bundle bundle) {
        this.delegate.zzy(text, otherText, bundle);
    }

    /**
     * Stores the delegate without checking it; with a null delegate, every forwarded call throws
     * NullPointerException.
     */
    public MeasurementServiceWrapper(zzee delegate) {
        this.delegate = delegate;
    }
}
