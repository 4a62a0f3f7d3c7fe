/*
 * Holds flags as string keys mapped to inner string-to-string maps.
 */
package app.analytics;

import java.util.Map;

public final class ExperimentConfig {

  public final Map<String, Map<String, String>> flags;

  public ExperimentConfig(Map<String, Map<String, String>> flags) {
    this.flags = flags;
  }
}
