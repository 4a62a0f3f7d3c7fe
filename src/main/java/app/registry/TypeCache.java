package app.registry;

import androidx.collection.ArrayMap;

import b4.i_2;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Class lists cached per i_2 key. ArrayMap does no locking of its own.
 */
public class TypeCache {

  public final AtomicReference<i_2> key = new AtomicReference<>();

  public final ArrayMap<i_2, List<Class<?>>> cache = new ArrayMap<>();
}
