/*
 * Lists the view's states, each with a fixed integer code, and fills a code-to-state table once
 * when the class loads. fromCode then maps a stored code back to its constant.
 */
package com.renvidex.views.multiStateView;

import android.util.SparseArray;

public enum ViewState {
    CONTENT(0),
    LOADING(1),
    ERROR_NETWORK(2),
    ERROR_SERVER(3),
    GPS_ERROR(4),
    EMPTY(5),
    ERROR_CART(6);

    public final int code;
    private static final SparseArray<ViewState> stateByCode = new SparseArray<>();

    static {
        ViewState[] states = values();
        int length = states.length;
        for (int i = 0; i < length; i++) {
            ViewState state = states[i];
            // If two constants shared a code, the later one would overwrite the earlier one in
            // this table.
            stateByCode.put(state.code, state);
        }
    }

    ViewState(int code) {
        this.code = code;
    }

    // Returns null for negative or unknown codes.
    public static ViewState fromCode(int code) {
        if (code >= 0) {
            return stateByCode.get(code);
        }
        return null;
    }
}
