/*
 * Captures a StringBuilder and, for each string it receives, appends that string followed by
 * de.o_2.a.
 */
package ud;

public final class w_2 extends ub.k_2 implements tb.l_2<String, StringBuilder> {
   public final StringBuilder a;

   public w_2(StringBuilder $receiver) {
      super(1);
      this.a = $receiver;
   }

   /**
    * Returns the same captured builder, so successive calls accumulate into one buffer.
    */
   public final StringBuilder invoke(String $this$unaryPlus) {
      ub.j_2.f( $this$unaryPlus,  "$this$unaryPlus");
      StringBuilder builder = this.a;
      builder.append( $this$unaryPlus);
      ub.j_2.b(builder, "append(value)");
      ub.j_2.e(builder, "$this$appendln");
      builder.append(de.o_2.a);
      ub.j_2.d(builder, "append(SystemProperties.LINE_SEPARATOR)");
      return builder;
   }
}
