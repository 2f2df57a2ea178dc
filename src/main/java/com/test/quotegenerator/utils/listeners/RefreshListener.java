/*
 * Callback run once a refresh has finished; it carries no data.
 */
package com.test.quotegenerator.utils.listeners;

public interface RefreshListener {
    void onRefreshed();
}
