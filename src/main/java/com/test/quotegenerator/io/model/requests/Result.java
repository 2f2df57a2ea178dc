/*
 * Condition evaluation response: whether the condition holds.
 */
package com.test.quotegenerator.io.model.requests;

public class Result {
    public boolean result;
}
