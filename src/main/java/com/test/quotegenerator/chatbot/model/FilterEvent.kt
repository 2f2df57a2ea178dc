/*
 * Holds an action type string together with a discard flag, compared by value as a data class.
 */
package com.test.quotegenerator.chatbot.model

data class FilterEvent(val actionType: String, val discard: Boolean)
