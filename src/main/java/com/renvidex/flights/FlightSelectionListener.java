/*
 * Three callbacks that give an implementer the clicked root view together with an outbound model,
 * an inbound model, or both.
 */
package com.renvidex.flights;

import android.view.View;

import com.renvidex.model.flightModel.InBoundDataModel;
import com.renvidex.model.flightModel.OutBoundDataModel;

/**
 * Description : flight selection callbacks
 */
public interface FlightSelectionListener {
    void selectOutbound(View root, OutBoundDataModel outBoundDataModel);

    void selectInbound(View root, InBoundDataModel inBoundDataModel);

    void selectRoundTrip(View root, OutBoundDataModel outBoundDataModel, InBoundDataModel inBoundDataModel);
}
