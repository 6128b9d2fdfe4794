package pa;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/** kotlin.coroutines.CoroutineContext: n is get; a job is given as hb.a1_2. */
public interface h_2 extends CoroutineContext {
    @SuppressWarnings({"unchecked", "rawtypes"})
    default Object n(CoroutineContext.Key key) {
        Object element = get(key);
        return element instanceof Job ? new hb.a1_2((Job) element) : element;
    }

    /** The context itself, or one that hands every call on to it. */
    static h_2 of(CoroutineContext context) {
        return context instanceof h_2 ? (h_2) context : new Of(context);
    }

    final class Of implements h_2 {
        private final CoroutineContext context;

        Of(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return context.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return context.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext other) {
            return context.plus(other);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return context.minusKey(key);
        }

        @Override
        public String toString() {
            return context.toString();
        }
    }
}
