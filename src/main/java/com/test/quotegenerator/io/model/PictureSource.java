/*
 * Names where pictures come from; SERVER is the only value.
 */
package com.test.quotegenerator.io.model;

public enum PictureSource {
    SERVER
}
