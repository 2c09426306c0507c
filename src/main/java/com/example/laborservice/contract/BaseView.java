/*
 * Views supply an AutoDispose converter that scopes a stream's subscription.
 */
package com.example.laborservice.contract;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
