package com.google.android.gms.internal.measurement;

import org.koin.core.definition.BeanDefinitionKt;

import qualifier.DefinitionQualifier;
import runtime.ClassRef;

/**
 * Koin's index key: type, type qualifier and scope qualifier in one string.
 */
public final class g5_2 {
    private g5_2() {
    }

    public static String f(ClassRef type, DefinitionQualifier typeQualifier, DefinitionQualifier scopeQualifier) {
        // The type qualifier may be null and is passed on as null; the scope qualifier must not
        // be.
        return BeanDefinitionKt.indexKey(type.kotlinClass, typeQualifier == null ? null : typeQualifier.qualifier, scopeQualifier.qualifier);
    }
}
