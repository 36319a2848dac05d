// Stand-in for libgdx com.badlogic.gdx.utils.ObjectMap: a hash map.
package com.badlogic.gdx.utils;

import java.util.HashMap;

/** A map from keys to values. */
public class ObjectMap<K, V> {
	private final HashMap<K, V> map;

	public ObjectMap() {
		map = new HashMap<>();
	}

	public ObjectMap(int initialCapacity) {
		map = new HashMap<>(initialCapacity);
	}

	/** Puts the value under the key. */
	public void put(K key, V value) {
		map.put(key, value);
	}

	/** The value under the key, or null. */
	public V get(K key) {
		return map.get(key);
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}
}
