/*
 * Context made of elements found by key, which can be folded over, have a key removed, or be
 * combined with another context. An Element is a context of one entry; its default helpers answer
 * get and minusKey by comparing the element's own key.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
public interface CoroutineContext3 {
    <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext3 minusKey(Key<?> key);

    CoroutineContext3 plus(CoroutineContext3 context);

    public static final class CoroutineContextDefaults {
        public static CoroutineContext3 plus2(CoroutineContext3 current, CoroutineContext3 context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Adding the empty context returns current unchanged. Otherwise each element of
            // context is folded into current through PlusAccumulator, so an element whose key is
            // already present replaces the old entry.
            return context != EmptyCoroutineContext.INSTANCE ? (CoroutineContext3) context.fold(current, (Function2)
                    PlusAccumulator.INSTANCE) : current;
        }
    }

    interface Element extends CoroutineContext3 {
        final class ElementDefaults {
            @SuppressWarnings("unchecked")
            public static <E extends Element> E get2(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Returns the element itself when its key equals the requested key, and null
                // otherwise.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext3 minusKey2(
                    Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the empty context; any other key leaves
                // the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }
        }

        @Override
        <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R>
                operation);

        @Override
        <E extends Element> E get(Key<E> key);

        public Key<?> getKey();

        @Override
        CoroutineContext3 minusKey(Key<?> key);
    }

    public interface Key<E extends Element> {
    }
}
