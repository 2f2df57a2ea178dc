/*
 * Carries one country string, read-only through getCountry.
 */
package com.test.quotegenerator.io.model;

public class Location {
    private String country;

    public String getCountry() {
        return country;
    }
}
