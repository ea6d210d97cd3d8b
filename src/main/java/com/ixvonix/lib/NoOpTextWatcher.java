package com.ixvonix.lib;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

// Optional implementation of TextWatcher with empty methods.
// Can be extended and have only certain methods overridden.
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NoOpTextWatcher implements TextWatcher {
    /**
     * Every callback is empty, so an instance that is not subclassed has no effect when attached
     * to a text view.
     */
    @Override
    public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@NonNull Editable s) {
    }
}
