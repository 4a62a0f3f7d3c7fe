/*
 * Implements a_2 and adds only the public mutable field a.
 */
package ue;

import ve.e_2;

public class b_2 implements a_2 {

    public e_2 a;
}
