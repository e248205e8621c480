/*
 * Holds a title set through a setter that returns the builder for chaining.
 */
package com.lanrerio.xiangce.zdev.utils;

public class Builder {
    String title;
    private String newValue;

    public Builder setTitle(String title) {
        this.title = title;
        return this;
    }
}
