// Stand-in for libgdx com.badlogic.gdx.utils.Array: a growable ordered array.
package com.badlogic.gdx.utils;

/** A growable ordered array; {@link #size} is the number of items. */
public class Array<T> {
	public int size;
	private Object[] items = new Object[16];

	public void add(T value) {
		ensure(size + 1);
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return (T) items[index];
	}

	/** Inserts the value at the index, moving the later items up. */
	public void insert(int index, T value) {
		if (index > size)
			throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + size);
		ensure(size + 1);
		System.arraycopy(items, index, items, index + 1, size - index);
		items[index] = value;
		size++;
	}

	/**
	 * Removes the first occurrence of the value (compared by == when identity, else by equals).
	 * Returns whether one was found.
	 */
	public boolean removeValue(T value, boolean identity) {
		for (int i = 0; i < size; i++) {
			Object item = items[i];
			if (identity ? item == value : (value == null ? item == null : value.equals(item))) {
				System.arraycopy(items, i + 1, items, i, size - i - 1);
				items[--size] = null;
				return true;
			}
		}
		return false;
	}

	public void clear() {
		for (int i = 0; i < size; i++)
			items[i] = null;
		size = 0;
	}

	private void ensure(int capacity) {
		if (capacity > items.length) {
			Object[] bigger = new Object[Math.max(capacity, items.length * 2)];
			System.arraycopy(items, 0, bigger, 0, size);
			items = bigger;
		}
	}
}
