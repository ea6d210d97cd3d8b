/*
 * Responds to a consent form load failure by logging any error, starting ad initialisation once if
 * the consent information allows requesting ads, and then evaluating the IAB TCF strings kept in
 * the default shared preferences. It checks vendor 755 in the vendor consent and vendor legitimate
 * interest strings, tests purposes 1, 3 and 4 in the purpose consent string, and passes purpose
 * lists with those results to ConsentGatherer.applyConsents. ConsentGatherer.consentInformation is
 * static state shared with ConsentGatherer and may still be null here.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.norsalix.art.activity.PaintingTaskListActivity;

import java.util.Iterator;
import java.util.List;

public final class ConsentFormHandler implements ConsentGatherer.ConsentGatheringListener {
    public final PaintingTaskListActivity activity;

    /**
     * The activity supplies the application context for preference reads and the adsInitialized
     * flag that guards ad setup.
     */
    public ConsentFormHandler(PaintingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError error) {
        // A null error only skips logging; the consent evaluation below still runs.
        if (error != null) {
            AppLogger.log("PaintingTaskListActivity", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }
        ConsentInformation consentInformation = ConsentGatherer.consentInformation;
        // A null consentInformation is treated the same as a refusal to request ads.
        if (consentInformation != null ? consentInformation.canRequestAds() : false) {
            PaintingTaskListActivity paintingActivity = this.activity;
            // Initialise ads only once
            if (!paintingActivity.adsInitialized.getAndSet(true)) {
                AdsInitializer.initialize(paintingActivity.getApplicationContext());
            }
        }
        Context appCtx = this.activity.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(appCtx).getInt("IABTCF_gdprApplies", 0);
        Context ctx = this.activity.getApplicationContext();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pc = sharedPrefs.getString("IABTCF_PurposeConsents", "");
        // These null guards mean the length and charAt checks below never run on null.
        if (pc == null) {
            pc = "";
        }
        String vc = sharedPrefs.getString("IABTCF_VendorConsents", "");
        if (vc == null) {
            vc = "";
        }
        String pi = sharedPrefs.getString("IABTCF_VendorLegitimateInterests", "");
        if (pi == null) {
            pi = "";
        }
        String pli = sharedPrefs.getString("IABTCF_PurposeLegitimateInterests", "");
        if (pli == null) {
            pli = "";
        }
        // 755 is the vendor id looked up in the vendor consent and legitimate interest strings
        boolean pcHas = ConsentGatherer.hasConsent(755, vc);
        boolean vcHas = ConsentGatherer.hasConsent(755, pi);
        // Purposes 1, 3 and 4 must all be set to '1' in the purpose consent string
        List requiredPurposeIds = yf4.V(new Integer[]{1, 3, 4});
        boolean iab1ReadyLimited = true;
        Iterator iterator = requiredPurposeIds.iterator();
        while (iterator.hasNext()) {
            int purposeId = ((Number) iterator.next()).intValue();
            // Positions are 1-based, so purpose 4 is charAt(3); for example "1011" passes, while
            // "110" fails because its length 3 is less than 4.
            if (pc.length() < purposeId || pc.charAt(purposeId - 1) != '1') {
                iab1ReadyLimited = false;
                break;
            }
        }
        List yellowPurposeIds = yf4.V(new Integer[]{2, 7, 9, 10});
        // Purposes 2, 7, 9 and 10 are applied only when all required purposes are set and vendor
        // 755 is found in the vendor consent string.
        if (iab1ReadyLimited && pcHas) {
            ConsentGatherer.applyConsents(yellowPurposeIds, pc, pli, pcHas, vcHas);
        }
        Context ctx2 = this.activity.getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx2);
        // The strings are read again, and the list from yf4.U(2) is applied unconditionally,
        // unlike the guarded call above.
        String pc2 = sp.getString("IABTCF_PurposeConsents", "");
        String pcThree = pc2 == null ? "" : pc2;
        String vc2 = sp.getString("IABTCF_VendorConsents", "");
        String vcThree = vc2 == null ? "" : vc2;
        String pi2 = sp.getString("IABTCF_VendorLegitimateInterests", "");
        String piThree = pi2 == null ? "" : pi2;
        String pli2 = sp.getString("IABTCF_PurposeLegitimateInterests", "");
        String pliThree = pli2 == null ? "" : pli2;
        boolean pcThreeHas = ConsentGatherer.hasConsent(755, vcThree);
        boolean vcThreeHas = ConsentGatherer.hasConsent(755, piThree);
        List amberPurposeIds = yf4.U(2);
        ConsentGatherer.applyConsents(amberPurposeIds, pcThree, pliThree, pcThreeHas, vcThreeHas);
        boolean tokenUtilEnabled = GoogleTokenUtil.enabled;
    }
}
