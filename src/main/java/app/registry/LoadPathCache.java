package app.registry;

import androidx.collection.ArrayMap;

import b4.i_2;

import h3.j_2;
import h3.u_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.transcode.g_2;

public class LoadPathCache {
  /**
   * Shared placeholder path built with Object for every class argument and a single inner entry.
   * Being static, one instance serves every cache.
   */
  public static final u_2<?, ?, ?> EMPTY_PATH =
      new u_2<>(Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new j_2<>(Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new g_2<>(),
                  null)),
          null);
  /**
   * Load paths per i_2 key. ArrayMap does no locking of its own.
   */
  public final ArrayMap<i_2, u_2<?, ?, ?>> cache = new ArrayMap<>();
  public final AtomicReference<i_2> key = new AtomicReference<>();
}
