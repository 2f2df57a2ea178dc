package com.test.quotegenerator.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsMessagesTest {

    @Test
    public void oppositeMbtiFlipsEachLetter() {
        assertEquals("ESFP", UtilsMessages.getOppositeMBTI("INTJ"));
        assertEquals("INTJ", UtilsMessages.getOppositeMBTI("ESFP"));
        assertEquals("ISTJ", UtilsMessages.getOppositeMBTI("ENFP"));
        assertEquals("", UtilsMessages.getOppositeMBTI(""));
    }
}
