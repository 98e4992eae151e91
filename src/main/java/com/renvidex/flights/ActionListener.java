/*
 * Single-method callback that hands an implementer a list position, a text value and a field tag.
 */
package com.renvidex.flights;

public interface ActionListener {
    void updatePassengerDetail(int position, String data, String fieldTag);
}
