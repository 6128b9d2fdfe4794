package instance;

import org.koin.core.instance.SingleInstanceFactory;

import definition.Definition;

/**
 * Koin's single-instance factory for a definition.
 */
public final class SingletonProvider {
    public final SingleInstanceFactory<Object> factory;

    public SingletonProvider(Definition definition) {
        // The definition runs once, on the first get. Later gets return that same instance.
        this.factory = new SingleInstanceFactory<>(definition.beanDefinition);
    }
}
