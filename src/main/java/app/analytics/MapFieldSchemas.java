/*
 * Static helpers for protobuf map fields held as LinkedMessageMap.
 */
package app.analytics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFieldSchemas {

	/**
	 * Returns the map the field should hold. That is target unchanged when source is empty;
	 * otherwise target, or a mutable copy of it if frozen, with source's entries added and source
	 * winning on equal keys.
	 */
	public static final Object mergeMaps(Object target, Object source) {
		LinkedMessageMap targetMap = (LinkedMessageMap) target;
		LinkedHashMap sourceMap = (LinkedMessageMap) source;
		if (!sourceMap.isEmpty()) {
			if (!targetMap.mutable) {
				targetMap = targetMap.isEmpty() ? new LinkedMessageMap() : new LinkedMessageMap(targetMap);
			}

			targetMap.ensureMutable();
			if (!sourceMap.isEmpty()) {
				targetMap.putAll(sourceMap);
			}
		}

		return targetMap;
	}

	/**
	 * Returns 0 for an empty map; a non-empty map reaches throw null and raises
	 * NullPointerException.
	 */
	public static final int serializedSize(int fieldNumber, Object mapField, Object metadata) {
		LinkedMessageMap map = (LinkedMessageMap) mapField;
		MapEntryMetadata entryMetadata = (MapEntryMetadata) metadata;
		if (!map.isEmpty()) {
			Iterator iterator = map.entrySet().iterator();

			if (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				entry.getKey();
				entry.getValue();

				throw null;
			}
		}

		return 0;
	}
}
