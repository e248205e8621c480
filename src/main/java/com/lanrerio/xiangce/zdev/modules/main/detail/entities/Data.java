/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.lanrerio.xiangce.zdev.modules.main.detail.entities;

public class Data {
}
