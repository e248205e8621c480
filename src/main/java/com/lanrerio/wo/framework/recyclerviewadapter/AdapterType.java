/*
 * Shared integer constants from zero to four, for adapters to use as view types.
 */
package com.lanrerio.wo.framework.recyclerviewadapter;

public interface AdapterType {
  int TYPE_ZERO = 0;
  int TYPE_ONE = 1;
  int TYPE_TWO = 2;
  int TYPE_THREE = 3;
  int TYPE_FOUR = 4;
}
