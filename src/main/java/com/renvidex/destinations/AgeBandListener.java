/*
 * Callback interface that receives the list of age bands once they are available.
 */
package com.renvidex.destinations;

import com.renvidex.model.destinationsModel.tourGradeAvailable.AgeBandModel;

import java.util.ArrayList;

public interface AgeBandListener {
    void onAgeBandsReceived(ArrayList<AgeBandModel> ageBands);
}
