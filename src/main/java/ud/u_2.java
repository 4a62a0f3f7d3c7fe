/*
 * Two-argument function object named isStrictSupertype over d0_2 values, constructed with an s_2
 * receiver; invoke asks an m_2 checker taken from l_2.
 */
package ud;

import td.d0_2;

public final class u_2 extends ub.h_2 implements tb.p_2<d0_2, d0_2, Boolean> {
   public u_2(s_2 reflectionFactory) {
      super(2, reflectionFactory);
   }

   public final yb.d_2 d() {
      return ub.u_2.a(s_2.class);
   }

   public final String f() {
      return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }

   public final String getName() {
      return "isStrictSupertype";
   }

   public final Boolean invoke(d0_2 p1, d0_2 p2) {
      ub.j_2.f(p1,  "p1");
      ub.j_2.f(p2,  "p2");
      // Either null check throws a NullPointerException before any comparison is made.
      if ((s_2) b == null) {
         throw null;
      }
      if (l_2.b == null) {
         throw null;
      }
      m_2 checker = l_2.a_2.a;
      // True only when d(p1, p2) holds and d(p2, p1) does not, so both holding gives false.
      return checker.d(p1, p2) && !checker.d(p2, p1);
   }
}
