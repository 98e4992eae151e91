/*
 * Orders check-in count entries alphabetically by name, ignoring case.
 */
package com.renvidex.checkIn;

import com.renvidex.model.CheckInCountModel;

import java.util.Comparator;

class CheckInDetailComparator implements Comparator<CheckInCountModel> {
  final CheckInSummaryActivity activity;

  CheckInDetailComparator(CheckInSummaryActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public int compare(CheckInCountModel checkInCountModel1, CheckInCountModel checkInCountModel2) {
    // Names that differ only in case compare as 0; a null name on either side throws
    // NullPointerException.
    return checkInCountModel1.getName().compareToIgnoreCase(checkInCountModel2.getName());
  }
}
