/*
 * Immutable theme record with twelve fields, holding text, image references, numeric flags and a
 * parent key. Two records are equal when all twelve fields match. hashCode combines every field in
 * declaration order, and toString prints one labeled line per field.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeDb {
    public final java.lang.String id;
    public final java.lang.String title;
    public final java.lang.String brief;
    public final java.lang.String description;
    public final java.lang.String bannerImg;
    public final java.lang.String bannerImg2;
    public final long adult;
    public final long oriLayout;
    public final java.lang.String bgColor;
    public final java.lang.String swapUrl;
    public final java.lang.String parentKey;
    public final long themeType;

    /**
     * Values are stored exactly as given, with no checks. Nullable strings are allowed, but a null
     * id makes hashCode fail.
     */
    public ThemeDb(java.lang.String id, java.lang.String title, java.lang.String brief,
            java.lang.String description, java.lang.String banner_img, java.lang.String banner_img2, long adult,
            long ori_layout, java.lang.String bg_color, java.lang.String swap_url, java.lang.String parent_key,
            long theme_type) {
        super();
        this.id = id;
        this.title = title;
        this.brief = brief;
        this.description = description;
        this.bannerImg = banner_img;
        this.bannerImg2 = banner_img2;
        this.adult = adult;
        this.oriLayout = ori_layout;
        this.bgColor = bg_color;
        this.swapUrl = swap_url;
        this.parentKey = parent_key;
        this.themeType = theme_type;
    }

    @java.lang.Override()
    public final java.lang.String toString() {
        // Each line of the built text starts with a margin marker, and trimMargin then removes
        // everything up to and including that marker.
        return StringExtensions.trimMargin(StringBuilders.of("\n  |ThemeDB [\n  |  id: ").append(id)
                .append("\n  |  title: ").append(title)
                .append("\n  |  brief: ").append(brief)
                .append("\n  |  description: ").append(description)
                .append("\n  |  banner_img: ").append(bannerImg)
                .append("\n  |  banner_img2: ").append(bannerImg2)
                .append("\n  |  adult: ").append(adult)
                .append("\n  |  ori_layout: ").append(oriLayout)
                .append("\n  |  bg_color: ").append(bgColor)
                .append("\n  |  swap_url: ").append(swapUrl)
                .append("\n  |  parent_key: ").append(parentKey)
                .append("\n  |  theme_type: ").append(themeType)
                .append("\n  |]\n  ").toString());
    }

    @java.lang.Override()
    public final int hashCode() {
        // Dereferencing id directly means a null id throws NullPointerException here.
        int result = id.hashCode() * 31;
        result = StringHash.accumulate(title, result, 31);
        result = StringHash.accumulate(brief, result, 31);
        result = StringHash.accumulate(description, result, 31);
        result = StringHash.accumulate(bannerImg, result, 31);
        result = StringHash.accumulate(bannerImg2, result, 31);
        result = LongHash.accumulate(adult, result, 31);
        result = LongHash.accumulate(oriLayout, result, 31);
        result = StringHash.accumulate(bgColor, result, 31);
        result = StringHash.accumulate(swapUrl, result, 31);
        // A null parentKey contributes 0, so a null parentKey and one whose hash is 0 add the same
        // amount.
        result = (result + (parentKey == null ? 0 : parentKey.hashCode())) * 31;
        // Long.hashCode folds the high 32 bits into the low 32; for example, a themeType of 1 adds
        // 1.
        return Long.hashCode(themeType) + result;
    }

    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeDb)) {
            return false;
        }
        ThemeDb theme = (ThemeDb) other;
        // Intrinsics.areEqual is null-safe: two null values count as equal, while null against a
        // non-null value does not.
        if (!Intrinsics.areEqual(id, theme.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, theme.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(brief, theme.brief)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, theme.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(bannerImg, theme.bannerImg)) {
            return false;
        }
        if (!Intrinsics.areEqual(bannerImg2, theme.bannerImg2)) {
            return false;
        }
        // The long fields are compared by value.
        if (adult != theme.adult) {
            return false;
        }
        if (oriLayout != theme.oriLayout) {
            return false;
        }
        if (!Intrinsics.areEqual(bgColor, theme.bgColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(swapUrl, theme.swapUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(parentKey, theme.parentKey)) {
            return false;
        }
        return themeType == theme.themeType;
    }
}
