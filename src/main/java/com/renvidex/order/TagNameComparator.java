/*
 * Comparator that orders two-field entries alphabetically by name, ignoring case.
 */
package com.renvidex.order;

import com.renvidex.model.TwoFieldInfo;

import java.util.Comparator;

class TagNameComparator implements Comparator<TwoFieldInfo> {

    final OrderSuccess orderSuccess;

    TagNameComparator(OrderSuccess ordersuccess) {
        orderSuccess = ordersuccess;
    }

    @Override
    public int compare(TwoFieldInfo twofieldinfo, TwoFieldInfo twofieldinfo1) {
        // "alpha" sorts before "Beta"; a null name on either entry throws NullPointerException.
        return twofieldinfo.getName().compareToIgnoreCase(twofieldinfo1.getName());
    }
}
