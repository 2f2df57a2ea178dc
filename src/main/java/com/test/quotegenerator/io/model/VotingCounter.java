/*
 * Vote count response: the counter's current value, boxed when read.
 */
package com.test.quotegenerator.io.model;

public class VotingCounter {
    private int value;

    public Integer getValue() {
        return value;
    }
}
