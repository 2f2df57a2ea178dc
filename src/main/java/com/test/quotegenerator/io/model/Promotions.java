/*
 * Holds the list of apps to promote, as returned by the promotions config call. Each entry's
 * isAvailable asks the device's package manager, so a caller can skip apps the user already has.
 */
package com.test.quotegenerator.io.model;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class Promotions {
    private List<App> apps;

    public List<App> getApps() {
        return apps;
    }

    public static class App {
        private String packageName;
        private String title;
        private String iconUrl;
        private String storeUrl;

        /**
         * An app is promoted only while it is not installed on this device.
         */
        public boolean isAvailable(Context context) {
            try {
                // A successful lookup means the package is installed, so the app is not offered. A
                // missing package makes getPackageInfo throw NameNotFoundException, which is what
                // marks the app as available.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return false;
            } catch (PackageManager.NameNotFoundException e) {
                return true;
            }
        }

        public String getPackageName() {
            return packageName;
        }

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
    }
}
