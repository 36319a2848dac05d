// Stand-in for libgdx's ObjectMap (obfuscated com.badlogic.gdx.utils.m): a hash map, a() = put.
package com.badlogic.gdx.utils;

import java.util.HashMap;

/** A map from keys to values. */
public class m<K, V> {
	private final HashMap<K, V> map;

	public m() {
		map = new HashMap<>();
	}

	public m(int initialCapacity) {
		map = new HashMap<>(initialCapacity);
	}

	/** Puts the value under the key. */
	public void a(K key, V value) {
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
