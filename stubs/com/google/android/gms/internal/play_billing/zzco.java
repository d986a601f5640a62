package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

// Stand-in for Play Billing's shaded immutable list (zzco): an unmodifiable copy.
public final class zzco<E> extends AbstractList<E> {
    private final Object[] items;

    private zzco(Object[] items) {
        this.items = items;
    }

    public static <E> zzco<E> copyOf(Collection<? extends E> items) {
        return new zzco<>(items.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
