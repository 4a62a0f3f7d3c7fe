/*
 * Accepts an int only when KindNumbers.forNumber returns a non-null entry for it.
 */
package app.analytics;

public final class KindNumberFilter implements IntFilter {

  public static final IntFilter INSTANCE = new KindNumberFilter();

  @Override
  public final boolean accept(int number) {
    return KindNumbers.forNumber(number) != null;
  }

}
