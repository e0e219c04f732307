// Stands in for the geolocator Flutter plugin's error codes (not served): a code (the name) and a description.
package com.baseflow.geolocator.errors;

public enum ErrorCodes {
    errorWhileAcquiringPosition("The position could not be acquired."),
    locationServicesDisabled("Location services are disabled.");

    private final String description;

    ErrorCodes(String description) {
        this.description = description;
    }

    public String toDescription() {
        return description;
    }
}
