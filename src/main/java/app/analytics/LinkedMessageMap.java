/*
 * Insertion-ordered map for protobuf map fields that rejects null keys and values and can be
 * frozen. The mutable flag gates every write through ensureMutable, and EMPTY_MAP is a shared
 * instance frozen when the class loads. equals and hashCode treat byte array values by content
 * rather than identity.
 */
package app.analytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LinkedMessageMap<K, V> extends LinkedHashMap<K, V> {

	public static final LinkedMessageMap EMPTY_MAP;
	/**
	 * Once this is false, clear, put, putAll and remove throw UnsupportedOperationException.
	 */
	public boolean mutable = true;

	public LinkedMessageMap() {
	}

	public LinkedMessageMap(Map<K, V> map) {
		super(map);
	}

	/**
	 * Hash of a single key or value. Byte arrays hash by content, Numbered values throw
	 * UnsupportedOperationException, and all others use their own hashCode; a null argument throws
	 * NullPointerException.
	 */
	public static int valueHashCode(Object value) {
		if (value instanceof byte[]) {
			return Checks.hashBytes((byte[]) value);
		} else if (value instanceof Numbered) {
			throw new UnsupportedOperationException();
		} else {
			return value.hashCode();
		}
	}

	public final void ensureMutable() {
		if (!this.mutable) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void clear() {
		this.ensureMutable();
		super.clear();
	}

	@Override
	public final Set<Map.Entry<K, V>> entrySet() {
		// An empty map returns the immutable Collections.emptySet() instead of the live entry
		// view.
		return this.isEmpty() ? Collections.emptySet() : super.entrySet();
	}

	@Override
	public final boolean equals(Object object) {
		if (!(object instanceof Map)) {
			return false;
		} else {
			boolean result;
			if (this == object) {
				result = true;
			} else {
				Map other = (Map) object;
				boolean matches;
				// Maps of different sizes fail at once. With equal sizes, every key here being
				// present in the other map with an equal value means the two maps are equal.
				if (this.size() != other.size()) {
					result = false;
				} else {
					Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();

					do {
						if (!iterator.hasNext()) {
							result = true;
							return result;
						}

						Map.Entry<K, V> entry = iterator.next();
						if (!(matches = other.containsKey(entry.getKey()))) {
							result = false;
							return result;
						}

						Object value = entry.getValue();
						Object otherValue = other.get(entry.getKey());
						// Byte arrays compare by content, so two distinct arrays {1, 2} match. The
						// loop ends at the first mismatch and returns false.
						matches = value instanceof byte[] && otherValue instanceof byte[] ? Arrays.equals(
								(byte[]) value, (byte[]) otherValue) : value.equals(otherValue);
					} while (matches);

					result = false;
				}
			}

			return result;
		}
	}

	@Override
	public final int hashCode() {
		int hash = 0;

		for (Map.Entry<K, V> entry : this.entrySet()) {
			// Each term is the key hash xored with the value hash, and the terms are summed, so
			// entry order does not change the result.
			hash += valueHashCode(entry.getKey()) ^ valueHashCode(entry.getValue());
		}

		return hash;
	}

	@Override
	public final V put(K key, V value) {
		this.ensureMutable();
		Checks.requireNonNull(key);
		// throw null raises NullPointerException, which keeps null values out of the map.
		if (value == null) {
			throw null;
		}
		return super.put(key, value);
	}

	@Override
	public final void putAll(Map<? extends K, ? extends V> map) {
		this.ensureMutable();

		K key;
		// The loop checks each key and then, in its update step, that key's value. A null fails
		// before super.putAll copies anything, so this map stays unchanged.
		for (Iterator<? extends K> iterator = map.keySet().iterator(); iterator.hasNext();
		     Checks.requireNonNull(map.get(key))) {
			key = iterator.next();
			Checks.requireNonNull(key);
		}

		super.putAll(map);
	}

	@Override
	public final V remove(Object key) {
		this.ensureMutable();
		return super.remove(key);
	}

	static {
		// The shared empty map is frozen after it is created, so callers must copy it before
		// writing.
		LinkedMessageMap emptyMap = new LinkedMessageMap();
		EMPTY_MAP = emptyMap;
		emptyMap.mutable = false;
	}
}
