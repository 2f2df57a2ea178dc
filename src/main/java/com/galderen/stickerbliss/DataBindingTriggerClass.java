/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.galderen.stickerbliss;

public class DataBindingTriggerClass {
}
