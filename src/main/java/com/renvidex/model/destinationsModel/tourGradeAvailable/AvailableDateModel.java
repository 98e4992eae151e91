/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.renvidex.model.destinationsModel.tourGradeAvailable;

public class AvailableDateModel {
}
