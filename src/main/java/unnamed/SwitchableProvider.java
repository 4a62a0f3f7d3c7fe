/*
 * b() returns the stored value cast to i0_2 when the switching field is 0 or 1.
 */
package unnamed;

import fc.i0_2;

import tb.a_2;

import ub.k_2;

public final class SwitchableProvider extends k_2 implements a_2<i0_2> {
   public final int $switchingField;
   public final Object value;

   public SwitchableProvider(int switchingValue, Object value) {
      super(0);
      this.$switchingField = switchingValue;
      this.value = value;
   }

   public final i0_2 b() {
      switch(this.$switchingField) {
      case 0:
         return (i0_2)this.value;
      case 1:
         return (i0_2)this.value;
      default:
         // Any other switching value makes b() throw a NullPointerException.
         throw null;
      }
   }
}
