/*
 * Request body for a vote: the ids of the counters the vote applies to.
 */
package com.test.quotegenerator.io.model;

import java.util.List;

public class VotingCounters {
    private List<String> counterIds;

    public VotingCounters(List<String> counterIds) {
        this.counterIds = counterIds;
    }
}
