package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import dispatch.TaskDispatcher;
import execution.ContextElement;
import execution.ContextKey;
import execution.ExecutionContext;
import execution.JoinedContext;
import jobs.TaskHandle;
import model.PrioritizedItem;
import model.SortableItem;

/** The context folds (indices 4–12) and the comparators (13 and the default). */
public class MixedDefinitionFactoryTest {
    /**
     * Each anonymous instance is its own key, separate from the other two.
     */
    private static final ContextKey A = new ContextKey() { };
    private static final ContextKey B = new ContextKey() { };
    private static final ContextKey HANDLE = new ContextKey() { };

    private static class Named implements ContextElement {
        final ContextKey key;
        final String name;

        Named(ContextKey key, String name) {
            this.key = key;
            this.name = name;
        }

        @Override
        public ContextKey getKey() {
            return key;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * All handles share the HANDLE key.
     */
    private static final class Handle extends Named implements TaskHandle {
        Handle(String name) {
            super(HANDLE, name);
        }
    }

    private static final class Dispatcher implements TaskDispatcher {
        @Override
        public String toString() {
            return "D";
        }
    }

    @Test
    public void plusReplacesAnElementOfTheSameKeyAndKeepsTheInterceptorOutermost() {
        Dispatcher dispatcher = new Dispatcher();
        Named a2 = new Named(A, "A2");
        // A2 replaces A1 under key A, and B keeps its place.
        ExecutionContext context = dispatcher.plus(new Named(A, "A1")).plus(new Named(B, "B")).plus(a2);

        // The dispatcher was added first but stays the outermost element.
        assertSame(dispatcher, ((JoinedContext) context).element);
        assertSame(a2, context.get(A));
        assertEquals("[B, A2, D]", context.toString());
        // Fold 10, starting from the dispatcher, returns that same dispatcher.
        assertSame(dispatcher, context.fold(dispatcher, new MixedDefinitionFactory(10)));
    }

    @Test
    public void foldsCountElementsAndFindTheFirstTaskHandle() {
        Handle first = new Handle("H1");
        ExecutionContext oneHandle = new Named(A, "A").plus(first).plus(new Named(B, "B"));
        // Fold 7 counts the elements: A, H1 and B give 3.
        assertEquals(3, oneHandle.fold(0, new MixedDefinitionFactory(7)));
        // Fold 9 from null returns the first TaskHandle it meets.
        assertSame(first, oneHandle.fold(null, new MixedDefinitionFactory(9)));
        // One handle counted from 0 gives the handle itself; a second makes it a count.
        assertSame(first, oneHandle.fold(0, new MixedDefinitionFactory(8)));
        // Building the JoinedContext directly skips plus, so both handles stay and fold 8 counts
        // 2.
        assertEquals(2, new JoinedContext(new Handle("H2"), oneHandle).fold(0, new MixedDefinitionFactory(8)));
        // Fold 4 started from true gives true for this context.
        assertEquals(true, oneHandle.fold(true, new MixedDefinitionFactory(4)));
    }

    @Test
    public void comparatorsOrderByPriorityAndSortKey() {
        PrioritizedItem low = new PrioritizedItem(2);
        PrioritizedItem high = new PrioritizedItem(5);
        List<PrioritizedItem> items = new ArrayList<>(Arrays.asList(high, low));
        // Comparator 13 orders by ascending priority, so 2 comes before 5.
        items.sort((x, y) -> (Integer) new MixedDefinitionFactory(13).invoke(x, y));
        assertEquals(Arrays.asList(low, high), items);

        SortableItem one = () -> 1;
        SortableItem three = () -> 3;
        // The default comparator subtracts sort keys: 1 - 3 = -2.
        assertEquals(-2, new MixedDefinitionFactory(14).invoke(one, three));
    }
}
