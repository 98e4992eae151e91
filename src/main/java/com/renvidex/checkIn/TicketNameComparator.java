/*
 * Sorts ticket types alphabetically by name, ignoring case; a null name on either side makes
 * compare throw.
 */
package com.renvidex.checkIn;

import com.renvidex.model.TicketType;

import java.util.Comparator;

class TicketNameComparator implements Comparator<TicketType> {
  final CheckInSummaryActivity activity;

  TicketNameComparator(CheckInSummaryActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public int compare(TicketType ticketType1, TicketType ticketType2) {
    return ticketType1.getName().compareToIgnoreCase(ticketType2.getName());
  }
}
