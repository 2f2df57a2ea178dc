/*
 * Wraps a flag string; only the exact lowercase "yes" turns on event filtering.
 */
package com.test.quotegenerator.chatbot.model

data class ClientFiltering(val clientfiltering: String) {

    fun isFilterEvents() = clientfiltering == "yes"
}
