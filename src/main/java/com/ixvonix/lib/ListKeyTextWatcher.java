package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import com.norsalix.art.activity.DeveloperActivity;

/**
 * Stores the list key typed on the developer screen as "fb_list_key" in the misc prefs, which
 * makes the library use the remote list; an empty field removes it again.
 */
public final class ListKeyTextWatcher implements TextWatcher {

    public final DeveloperActivity activity;

    public ListKeyTextWatcher(DeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit();
        if (s == null || s.length() == 0) {
            editor.remove("fb_list_key");
        } else {
            editor.putString("fb_list_key", s.toString());
        }
        editor.apply();
    }
}
