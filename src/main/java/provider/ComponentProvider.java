package provider;

import config.LocalConfigRepository;

import z2.m_2;

import za.k_2;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy component source read from the application's container for the owner that holds it: kind
 * 12 (the ping loop's) gives the local config, whose selected profile names the server to ping.
 */
public final class ComponentProvider extends k_2 implements ya.a_2 {
    public final int kind;
    public final Object owner;

    public ComponentProvider(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // ya.a_2
    public final Object a() {
        return ((nd.a_2) m_2.h(owner).m).b.a(null, null, Reflection.getOrCreateKotlinClass(LocalConfigRepository.class));
    }
}
