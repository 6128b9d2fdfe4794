package z2;

import org.koin.core.context.GlobalContext;

/**
 * KoinComponent's getKoin: the container a component reads, the one DtApplication started.
 */
public final class m_2 {
    private m_2() {
    }

    public static s2.m_2 h(Object owner) {
        return new s2.m_2(GlobalContext.INSTANCE.get());
    }
}
