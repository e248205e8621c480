/*
 * Contract for computing a value of type T that lies the given fraction between a start and an end
 * value.
 */
package com.lanrerio.xiangce.zdev.libs.com.nineoldandroids.animation;

public interface TypeEvaluator<T> {

    public T evaluate(float fraction, T startValue, T endValue);

}
