/*
 * Request body that carries a vehicle model given as three levels. The fields are public, so Gson
 * and callers can read them with or without the accessors.
 */
package com.oblatec.app.request;

/**
 * The three vehicle_model levels are separate strings. Gson uses the field names as the JSON
 * keys.
 */
public class AddVehicleRequest {
    /**
     * When NetClient.post serializes this with a plain Gson, a null field is left out of the JSON
     * entirely rather than sent as null.
     */
    public String vehicle_model_first;

    public String vehicle_model_second;

    public String vehicle_model_third;

    public String getVehicle_model_first() {
        return vehicle_model_first;
    }

    public String getVehicle_model_second() {
        return vehicle_model_second;
    }

    public String getVehicle_model_third() {
        return vehicle_model_third;
    }

    public void setVehicle_model_first(String vehicle_model_first) {
        this.vehicle_model_first = vehicle_model_first;
    }

    public void setVehicle_model_second(String vehicle_model_second) {
        this.vehicle_model_second = vehicle_model_second;
    }

    public void setVehicle_model_third(String vehicle_model_third) {
        this.vehicle_model_third = vehicle_model_third;
    }
}
