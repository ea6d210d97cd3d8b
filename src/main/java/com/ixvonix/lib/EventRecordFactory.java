/*
 * Singleton function of twelve arguments that builds a ThemeDb from them in the same order,
 * unboxing the three Long values to long.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class EventRecordFactory extends Lambda<ThemeDb> implements TwelveArgFunction<String, String, String, String, String, String, Long, Long, String, String, String, Long, ThemeDb> {
    public static final EventRecordFactory INSTANCE = new EventRecordFactory();

    @Override
    public final Object invoke(String id, String title, String brief, String description, String stampImage, String mainImage, Long isAdultContent, Long isLayoutOnly, String packageId, String promotionPrice, String promotionPackage, Long priceCents) {
        // Unboxing throws NullPointerException if isAdultContent, isLayoutOnly or priceCents is
        // null.
        long isAdult = isAdultContent.longValue();
        long isLayout = isLayoutOnly.longValue();
        long price = priceCents.longValue();
        return new ThemeDb(id, title, brief, description, stampImage, mainImage, isAdult, isLayout, packageId, promotionPrice, promotionPackage, price);
    }

    public EventRecordFactory() {
        // Passes the arity, 12, to the Kotlin Lambda base.
        super(12);
    }
}
