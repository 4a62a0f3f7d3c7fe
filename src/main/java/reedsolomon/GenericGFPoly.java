/*
 * Holds a polynomial over a Lib__GenericGF field as a coefficient array ordered from the highest
 * degree down to the constant term. The constructor strips leading zeros, so coefficients[0] is
 * non-zero unless the polynomial is the single-entry {0}; isZero and getDegree rely on that to
 * read the array directly. Arithmetic never alters an instance: it builds new arrays and returns
 * new polynomials, or in shortcut cases returns this, the other operand, or the field's c member.
 * add and multiply require both operands to share one field.
 */
package reedsolomon;

import at.privatra.sdk.ui.libraries.com.google.zxing.common.reedsolomon.Lib__GenericGF;

public final class GenericGFPoly {
    public final Lib__GenericGF field;
    public final int[] coefficients;

    /**
     * An empty array is rejected. When there are no leading zeros the array is stored as given,
     * without a copy, so later writes to the caller's array change this polynomial.
     */
    public GenericGFPoly(Lib__GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                // Example: {0, 0, 4, 1} stops at index 2 and keeps {4, 1}, while {0, 0, 0} runs to
                // the end and becomes {0}.
                int firstNonZero = 1;
                while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                    ++firstNonZero;
                }

                if (firstNonZero == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - firstNonZero];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                // A single {0} also lands here and keeps its one zero entry.
                this.coefficients = coefficients;
            }

        }
    }

    public int evaluateAt(int a) {
        int i;
        // At 0 only the constant term matters, read through getCoefficient.
        if (a == 0) {
            return this.getCoefficient(0);
        } else {
            int size;
            if (a == 1) {
                int[] coefficients = this.coefficients;
                // At 1 each coefficient is folded into the result, starting from 0, with the
                // field's static d.
                int result = 0;
                int[] values = coefficients;
                int length = coefficients.length;

                for (i = 0; i < length; ++i) {
                    int coefficient = values[i];
                    result = Lib__GenericGF.d(result, coefficient);
                }

                return result;
            } else {
                // Otherwise this starts from the highest coefficient and, for each lower one,
                // combines the running value with a through field.c and XORs in the next
                // coefficient. For {2, 3} the result is c(a, 2) ^ 3.
                size = this.coefficients[0];
                int max = this.coefficients.length;

                for (i = 1; i < max; ++i) {
                    size = this.field.c(a, size) ^ this.coefficients[i];
                }

                return size;
            }
        }
    }

    // Multiplies by coefficient * x^degree.
    public GenericGFPoly multiplyByTerm(int degree, int coefficient) {
        // A negative degree is rejected before the zero-coefficient shortcut is checked.
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.c;
        } else {
            int size = this.coefficients.length;
            // The degree extra slots at the end stay zero, which shifts every term up. Example:
            // {3, 0, 5} with degree 2 gives a length-5 array whose last two entries are 0.
            int[] product = new int[degree + size];

            for (int i = 0; i < size; ++i) {
                product[i] = this.field.c(this.coefficients[i], coefficient);
            }

            return new GenericGFPoly(this.field, product);
        }
    }

    public GenericGFPoly add(GenericGFPoly other) {
        // The fields are compared with equals before anything else.
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same Lib__GenericGF field");
        } else if (this.isZero()) {
            // Returns the other operand itself, not a copy.
            return other;
        } else if (other.isZero()) {
            return this;
        } else {
            int[] smallerCoefficients = this.coefficients;
            int[] largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }

            int[] sumDiff = new int[largerCoefficients.length];
            // The top lengthDiff coefficients of the longer array have no partner and are copied;
            // the rest pair by degree. Example: lengths 5 and 3 give lengthDiff 2, so indices 0
            // and 1 are copied and each index i from 2 to 4 pairs with smaller[i - 2].
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

            for (int i = lengthDiff; i < largerCoefficients.length; ++i) {
                sumDiff[i] = Lib__GenericGF.d(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
            }

            // The constructor strips any leading zeros left where the top terms cancel.
            return new GenericGFPoly(this.field, sumDiff);
        }
    }

    public int getDegree() {
        // The zero polynomial {0} has degree 0.
        return this.coefficients.length - 1;
    }

    public int getCoefficient(int degree) {
        // Index 0 holds the highest degree, so degree 0 maps to the last entry. A degree above
        // getDegree() or below 0 falls outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return this.coefficients[this.coefficients.length - 1 - degree];
    }

    public GenericGFPoly multiplyByScalar(int scalar) {
        if (scalar == 0) {
            return this.field.c;
        } else {
            int size;
            if (scalar == 1) {
                // Returns this instance itself, not a copy.
                return this;
            } else {
                size = this.coefficients.length;
                int[] product = new int[size];

                for (int i = 0; i < size; ++i) {
                    product[i] = this.field.c(this.coefficients[i], scalar);
                }

                return new GenericGFPoly(this.field, product);
            }
        }
    }

    public GenericGFPoly multiply(GenericGFPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same Lib__GenericGF field");
        } else if (!this.isZero() && !other.isZero()) {
            int aLength = this.coefficients.length;
            int bLength = other.coefficients.length;
            // The product has aLength + bLength - 1 entries: lengths 3 and 2 give 4 entries, for
            // degree 2 + 1 = 3. Terms of equal degree are accumulated with XOR.
            int[] product = new int[aLength + bLength - 1];

            for (int i = 0; i < aLength; ++i) {
                int aCoeff = this.coefficients[i];

                for (int j = 0; j < bLength; ++j) {
                    product[i + j] ^= this.field.c(aCoeff, other.coefficients[j]);
                }
            }

            return new GenericGFPoly(this.field, product);
        } else {
            return this.field.c;
        }
    }

    public boolean isZero() {
        // This holds only because the constructor leaves a leading zero in {0} alone.
        return this.coefficients[0] == 0;
    }

    @Override
    public String toString() {
        // 8 characters per degree is a sizing hint only. Degree 0 gives a capacity of 0, and the
        // builder grows as needed.
        StringBuilder result = new StringBuilder(8 * this.getDegree());

        for (int degree = this.getDegree(); degree >= 0; --degree) {
            int coefficient = this.getCoefficient(degree);
            // Terms are printed from the highest degree down, and zero coefficients are skipped
            // entirely.
            if (coefficient != 0) {
                // Negative coefficients print " - " and are negated; positive ones get " + " only
                // after the first printed term.
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                // A coefficient of 1 is left out except in the constant term.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // Power of the generator, read from the field's log table.
                    int alphaPower = this.field.b[coefficient];
                    // A b entry of 0 prints 1, an entry of 1 prints a, and any other entry prints
                    // a^ followed by the number.
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }

                // Example: {1, 0, 7} prints x^2 for the top term, skips degree 1, then prints " +
                // " and the b entry for 7 with no x for the constant.
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }

        return result.toString();
    }
}
