/*
 * Single callback object that serves listener interfaces for billing, VAST parsing, privacy flows,
 * URL checks, remote config fetches, sign-in, consent and media analytics. Each method casts
 * target and payload to the types it expects, so an instance must be built with the pair that
 * matches the interface it is registered for, or the cast throws when the callback fires. Only
 * accept and invoke branch on kind; the other methods ignore it.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.a.b;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity;
import net.pubnative.lite.sdk.utils.URLValidator;

public final class MultiCallbackAdapter implements com.applovin.exoplayer2.l.p.a, com.applovin.impl.privacy.a.c.a,
        ConsumerHolder.EventListener2, Continuation, OnCompleteListener, BillingResultListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, NonNullConsumer, URLValidator.URLValidatorListener {
    /**
     * Read only by accept and invoke; in accept, 13 to 15 each pick a parser and any other value
     * goes to LinearParser.
     */
    public final int kind;
    /**
     * Typed only at use: the second object a callback needs, such as the Purchase, a List, the
     * fetch Date, the URL string or the listener to notify.
     */
    public final Object payload;
    public final Object target;

    public MultiCallbackAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Expects target to be the BillingManager and payload the Purchase, and after null checks
     * hands the billing result with that purchase to the manager's purchase listener.
     */
    public final void onPurchaseResult(com.android.billingclient.api.c billingResult) {
        BillingManager billingManager = (BillingManager) this.target;
        Purchase purchase = (Purchase) this.payload;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        billingManager.purchaseListener.onPurchaseAcknowledged(billingResult, purchase);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(Object obj) {
        // Kinds 13, 14 and 15 route to the ad, array and creative parsers; any other kind, not
        // only 16, treats target as a Linear.Builder.
        switch (this.kind) {
            case 13:
                AdParser.d((Ad.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
            case 14:
                ArrayXmlClassParser.a((List) this.target, (List) this.payload, (ParseResult) obj);
                return;
            case 15:
                CreativeParser.e((Creative.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
            default:
                LinearParser.g((Linear.Builder) this.target, (List) this.payload, (ParseResult) obj);
                return;
        }
    }

    @Override // com.applovin.impl.privacy.a.c.a
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a flowResult) {
        // Target is the privacy flow object and payload the listener that is passed on with the
        // flow result.
        com.applovin.impl.privacy.a.c.e((com.applovin.impl.privacy.a.c) this.target, (com.applovin.impl.privacy.a.c.a) this.payload, flowResult);
    }

    @Override // net.pubnative.lite.sdk.utils.URLValidator.URLValidatorListener
    public final void isValidURL(boolean z) {
        // Passes the activity, the URL string held as payload and the validity flag back to the
        // interstitial activity.
        HyBidInterstitialActivity.a((HyBidInterstitialActivity) this.target, (String) this.payload, z);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a fetchHandler = (com.google.firebase.remoteconfig.internal.a) this.target;
        Date date = (Date) this.payload;
        int[] values = com.google.firebase.remoteconfig.internal.a.k;
        fetchHandler.getClass();
        // A successful fetch records status -1 and the fetch time taken from the payload Date,
        // holding the metadata lock while it writes.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b metadata = fetchHandler.h;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                // An ia1 failure records status 2 and any other exception records status 1; a
                // failed task with no exception writes nothing.
                if (exception instanceof ia1) {
                    com.google.firebase.remoteconfig.internal.b metadata2 = fetchHandler.h;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b metadata3 = fetchHandler.h;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the same task, so the next stage in the chain receives the original result
        // unchanged.
        return task;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Activity activity = (Activity) this.target;
        GoogleSignInHelper.LoginCallbackInterface listener = (GoogleSignInHelper.LoginCallbackInterface) this.payload;
        GoogleSignInHelper helper = GoogleSignInHelper.INSTANCE;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(task, "task");
        // On success, handleSignIn continues the sign-in with a SignInResultListener that wraps
        // the caller's listener; on failure the error is logged and onFailure is called directly.
        if (task.isSuccessful()) {
            LogUtils.log(GoogleSignInHelper.TAG, "signInWithCredential:success");
            GoogleSignInHelper helper2 = GoogleSignInHelper.INSTANCE;
            SignInResultListener resultListener = new SignInResultListener(listener);
            helper2.getClass();
            GoogleSignInHelper.handleSignIn(activity, resultListener);
        } else {
            LogUtils.logError(GoogleSignInHelper.TAG, "signInWithCredential:failure", task.getException());
            listener.onFailure();
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.target;
        ConsentGatherer.ConsentGatheringListener listener = (ConsentGatherer.ConsentGatheringListener) this.payload;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "$onConsentGatheringCompleteListener");
        // Shows the consent form only when the consent SDK reports one is required; its dismissal
        // reaches the gathering listener through ConsentFormDismissListener.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(listener));
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object obj) {
        // Kinds 0 to 2 cast target to b.a and forward it with the payload, as an exception, an ac
        // or an am value, and the listener argument.
        switch (this.kind) {
            case 0:
                com.applovin.exoplayer2.a.a.p((b.a) this.target, (Exception) this.payload, (b) obj);
                return;
            case 1:
                com.applovin.exoplayer2.a.a.W((b.a) this.target, (com.applovin.exoplayer2.ac) this.payload, (b) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a.k((b.a) this.target, (com.applovin.exoplayer2.am) this.payload, (b) obj);
                return;
            default:
                ((EventDispatcher) obj).getClass();
                return;
            case 4:
                ((EventDispatcher) obj).getClass();
                return;
            case 5:
                ((EventDispatcher) obj).getClass();
                return;
            case 6:
                ((EventDispatcher) obj).getClass();
                return;
        }
    }
}
