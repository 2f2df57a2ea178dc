/*
 * Holds the list of promoted apps. The list can be replaced through setApps, while each App's own
 * fields have getters only.
 */
package com.test.quotegenerator.io.model;

import java.util.List;

public class PromoContent {
    private List<App> apps;

    public List<App> getApps() {
        return apps;
    }

    public void setApps(List<App> apps) {
        this.apps = apps;
    }

    /**
     * A promotions app with the promo tab's header and button texts.
     */
    public static class App extends Promotions.App {
        private String header;
        private String button;

        public String getHeader() {
            return header;
        }

        public String getButton() {
            return button;
        }
    }
}
