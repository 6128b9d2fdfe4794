package config;

import base.DelegatingStore;

/**
 * The store the configs JSON is kept in.
 */
public final class ConfigStore extends DelegatingStore {
}
