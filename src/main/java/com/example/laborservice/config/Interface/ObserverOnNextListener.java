/*
 * Generic callback that receives a single value of type T.
 */
package com.example.laborservice.config.Interface;

public interface ObserverOnNextListener<T> {
    void onNext(T t);
}
