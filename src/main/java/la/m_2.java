package la;

/** kotlin.collections.CollectionsKt: q is collectionSizeOrDefault. */
public final class m_2 {
    private m_2() {
    }

    public static int q(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
