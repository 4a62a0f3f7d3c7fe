/*
 * Two-argument function object named equalTypes that null-checks both d0_2 arguments and returns
 * the bound m_2 receiver's b applied to them.
 */
package ud;

import td.d0_2;

public final class v_2 extends ub.h_2 implements tb.p_2<d0_2, d0_2, Boolean> {
   public v_2(m_2 reflectionFactory) {
      super(2, reflectionFactory);
   }

   public final yb.d_2 d() {
      return ub.u_2.a(m_2.class);
   }

   public final String f() {
      return "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
   }

   public final String getName() {
      return "equalTypes";
   }

   public final Boolean invoke(d0_2 p1, d0_2 p2) {
      ub.j_2.f(p1,  "p1");
      ub.j_2.f(p2,  "p2");
      return ((m_2) b).b( p1,  p2);
   }
}
