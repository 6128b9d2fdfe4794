package s2;

import org.koin.core.Koin;

/**
 * Koin's container: {@code m} is its scope registry, whose root scope definitions resolve from.
 */
public final class m_2 {
    public final Koin koin;
    public final nd.a_2 m;

    public m_2(Koin koin) {
        this.koin = koin;
        this.m = new nd.a_2(koin.getScopeRegistry());
    }
}
