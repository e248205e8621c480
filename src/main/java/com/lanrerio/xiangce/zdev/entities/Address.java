/*
 * Declares no fields or methods; it is an empty type.
 */
package com.lanrerio.xiangce.zdev.entities;

public class Address {
}
