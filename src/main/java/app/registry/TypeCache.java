package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Class lists cached per MultiClassKey key. ArrayMap does no locking of its own.
 */
public class TypeCache {

  public final AtomicReference<MultiClassKey> key = new AtomicReference<>();

  public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();
}
