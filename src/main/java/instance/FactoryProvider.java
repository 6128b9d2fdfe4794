package instance;

import org.koin.core.instance.FactoryInstanceFactory;

import definition.Definition;

/**
 * Koin's new-instance-per-request factory for a definition.
 */
public final class FactoryProvider {
    public final FactoryInstanceFactory<Object> factory;

    public FactoryProvider(Definition definition) {
        // Every get on this factory runs the definition again, and nothing is cached.
        this.factory = new FactoryInstanceFactory<>(definition.beanDefinition);
    }
}
