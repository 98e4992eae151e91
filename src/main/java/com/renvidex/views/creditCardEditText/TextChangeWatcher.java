/*
 * Forwards every text change of one EditText to a listener as the field's full current text.
 */
package com.renvidex.views.creditCardEditText;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {

    private final TextEntryListener listener;
    private final EditText editText;

    public TextChangeWatcher(EditText editText,TextEntryListener listener) {
        this.editText=editText;
        this.listener=listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs during each edit, before afterTextChanged, passing the whole text rather than only
        // the changed range; the listener gets the stored field, not one derived from s.
        listener.onTextEntered(editText,s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface TextEntryListener{
        void onTextEntered(EditText editText,String text);
    }

}
