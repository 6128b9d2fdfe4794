package execution;

/** An element added to the left of a context; folds run from the left, the element last. */
public final class JoinedContext implements ExecutionContext {
    public final ContextElement element;
    public final ExecutionContext left;

    public JoinedContext(ContextElement element, ExecutionContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public ContextElement get(ContextKey key) {
        // The element is checked first, so it shadows any element with the same key further left.
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, kotlin.jvm.functions.Function2<Object, Object, Object> operation) {
        // The left side is folded first. For example, Joined(C, Joined(B, A)) folds A, then B,
        // then C.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        // Removing the element's key returns the left side as it is.
        if (element.get(key) != null) {
            return left;
        }
        ExecutionContext rest = left.minusKey(key);
        // The key was not found on the left, so this is returned and callers can detect "no
        // change" with ==.
        if (rest == left) {
            return this;
        }
        // A single remaining element stands as its own context instead of being joined to the
        // empty one.
        return rest == EmptyContext.INSTANCE ? element : new JoinedContext(element, rest);
    }

    @Override
    public String toString() {
        return "[" + fold("", new app.di.MixedDefinitionFactory(11)) + "]";
    }
}
