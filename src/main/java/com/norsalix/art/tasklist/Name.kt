/*
 * Holds one text in up to sixteen languages, each under a two-letter key that both the LoganSquare
 * and Gson annotations name, so either library reads and writes the same JSON keys. forLanguage
 * picks the text for a language code and falls back first to english and then to an empty string.
 * Being a data class, it gets equals, hashCode and copy over all sixteen properties, while
 * toString is replaced to print the JSON keys.
 */
package com.norsalix.art.tasklist

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.AdUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Every property is mutable, nullable and defaults to null, so Name() is an empty instance that a
 * mapper can fill one setter at a time.
 */
@JsonObject
data class Name(

    @JsonField(name = ["ar"])
    @SerializedName("ar")
    var arabic: String? = null,

    @JsonField(name = ["de"])
    @SerializedName("de")
    var german: String? = null,

    @JsonField(name = ["es"])
    @SerializedName("es")
    var spanish: String? = null,

    @JsonField(name = ["fr"])
    @SerializedName("fr")
    var french: String? = null,

    @JsonField(name = ["hi"])
    @SerializedName("hi")
    var hindi: String? = null,

    @JsonField(name = ["it"])
    @SerializedName("it")
    var italian: String? = null,

    @JsonField(name = ["pt"])
    @SerializedName("pt")
    var portuguese: String? = null,

    @JsonField(name = ["ru"])
    @SerializedName("ru")
    var russian: String? = null,

    @JsonField(name = ["th"])
    @SerializedName("th")
    var thai: String? = null,

    @JsonField(name = ["cn"])
    @SerializedName("cn")
    var simplifiedChinese: String? = null,

    @JsonField(name = ["en"])
    @SerializedName("en")
    var english: String? = null,

    @JsonField(name = ["zh"])
    @SerializedName("zh")
    var chinese: String? = null,

    @JsonField(name = ["vi"])
    @SerializedName("vi")
    var vietnamese: String? = null,

    @JsonField(name = ["id"])
    @SerializedName("id")
    var indonesian: String? = null,

    @JsonField(name = ["ja"])
    @SerializedName("ja")
    var japanese: String? = null,

    @JsonField(name = ["ko"])
    @SerializedName("ko")
    var korean: String? = null
) {
    /**
     * The branches are tried in the fixed order below and the first one that matches wins.
     */
    fun forLanguage(lang: String): String {
        // Whatever property is picked may be null; it then falls back to english, and then to "",
        // so the result is never null. Example: with german = null and english = "Hello",
        // forLanguage("de") gives "Hello".
        return when {
            AdUtils.isLanguage("ar", lang) -> arabic
            AdUtils.isLanguage("de", lang) -> german
            AdUtils.isLanguage("es", lang) -> spanish
            AdUtils.isLanguage("fr", lang) -> french
            AdUtils.isLanguage("hi", lang) -> hindi
            AdUtils.isLanguage("it", lang) -> italian
            AdUtils.isLanguage("pt", lang) -> portuguese
            AdUtils.isLanguage("ru", lang) -> russian
            AdUtils.isLanguage("th", lang) -> thai
            // Locale("zh", "cn").language is "zh", so this is lang == "zh". Because this check
            // comes before the isLanguage("zh", ...) check, a lang of exactly "zh" returns
            // simplifiedChinese, and chinese is returned only for other values that isLanguage
            // accepts as "zh".
            lang == Locale("zh", "cn").language -> simplifiedChinese
            AdUtils.isLanguage("zh", lang) -> chinese
            AdUtils.isLanguage("vi", lang) -> vietnamese
            AdUtils.isLanguage("id", lang) -> indonesian
            AdUtils.isLanguage("ja", lang) -> japanese
            AdUtils.isLanguage("ko", lang) -> korean
            else -> english
        } ?: english ?: ""
    }

    /**
     * Each value is labelled with its JSON key rather than its property name, in constructor
     * order.
     */
    override fun toString(): String {
        return "Name(ar=$arabic, de=$german, es=$spanish, fr=$french, hi=$hindi, it=$italian, pt=$portuguese, " +
            "ru=$russian, th=$thai, cn=$simplifiedChinese, en=$english, zh=$chinese, vi=$vietnamese, " +
            "id=$indonesian, ja=$japanese, ko=$korean)"
    }
}
