/*
 * Reads the JSON list stored under prefNewsGetRewardList in misc_prefs, using the adapter's
 * application context. It parses the list with LoganSquare into an ArrayList of strings.
 */
package com.ixvonix.lib

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare

class RewardListLoader(private val context: NewsAdapter) : () -> ArrayList<String> {

    override fun invoke(): ArrayList<String> {
        val sp = context.context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val json = sp.getString("prefNewsGetRewardList", "") ?: "[]"
        return LoganSquare.parseList(json, String::class.java) as ArrayList<String>
    }

}
