/*
 * Represents a polynomial over a Lib__ModulusGF, stored as an int array from the highest-power
 * coefficient down to the constant. The constructor strips leading zeros, so only the zero
 * polynomial has 0 at index 0; isZero and getDegree depend on that. Arithmetic combines
 * coefficients only through the field's a, d and e methods, and each result passes back through
 * the constructor to be normalized again. No method writes to the stored array, but shortcuts may
 * return this, the other operand or field.c instead of a new object.
 */
package app.math;

import at.privatra.sdk.ui.libraries.com.google.zxing.pdf417.decoder.ec.Lib__ModulusGF;

/**
 * A simple immutable class modeling a polynomial with coefficients based on
 * a {@link Lib__ModulusGF}.
 */
public final class ModulusPolynomial {

    public final Lib__ModulusGF field;
    public final int[] coefficients;

    /**
     * @param field Lib__ModulusGF instance
     * @param coefficients coefficients as ints representing elements of the field,
     *  arranged from most significant (highest-power term) coefficient to
     *  least significant
     */
    public ModulusPolynomial(Lib__ModulusGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // For example, {0, 0, 5, 3} gives firstNonZero 2 and the stored array {5, 3}, while {0, 0,
        // 0} becomes {0}. An array without a leading zero is kept as passed, not copied, so later
        // writes to it by the caller show through.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                                 firstNonZero,
                                 this.coefficients,
                                 0,
                                 this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * @return degree of this polynomial
     */
    public int getDegree() {
        return coefficients.length - 1;
    }

    /**
     * @return true iff this polynomial is the monomial "0"
     */
    public boolean isZero() {
        // This is only correct because of the constructor's rule: a leading 0 survives only in the
        // one-element array {0}.
        return coefficients[0] == 0;
    }

    /**
     * @return coefficient of x^degree term in this polynomial
     */
    public int getCoefficient(int degree) {
        // Indexes from the end: for {5, 3}, degree 0 reads index 1 (3) and degree 1 reads index 0
        // (5). A degree above getDegree() or below 0 throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * @return evaluation of this polynomial at a given point
     */
    public int evaluateAt(int a) {
        int result = 0;
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0);
        }
        // When a is 1, the coefficients are folded through field.a starting from 0, without
        // calling field.d.
        if (a == 1) {
            // Just the sum of the coefficients
            for (int coefficient : coefficients) {
                result = field.a(result, coefficient);
            }
            return result;
        }
        // Otherwise it starts from the leading coefficient and, for each following one, applies
        // field.d to a and the running result, then field.a with that coefficient; for {5, 3} this
        // is field.a(field.d(a, 5), 3).
        result = coefficients[0];
        int size = coefficients.length;
        for (int i = 1; i < size; i++) {
            result = field.a(field.d(a, result), coefficients[i]);
        }
        return result;
    }

    public ModulusPolynomial add(ModulusPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same Lib__ModulusGF field");
        }
        // Zero operands return the other polynomial object itself, not a copy.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Arrays are aligned at the constant end. For example, lengths 4 and 2 give lengthDiff 2,
        // so indexes 0 and 1 come from the longer array, and indexes 2 and 3 combine larger[2] and
        // larger[3] with smaller[0] and smaller[1] through field.a.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = field.a(smallerCoefficients[i-lengthDiff], largerCoefficients[i]);
        }

        // The constructor drops any leading zeros the combination leaves, so the degree can be
        // lower than the longer input's.
        return new ModulusPolynomial(field, sumDiff);
    }

    public ModulusPolynomial subtract(ModulusPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same Lib__ModulusGF field");
        }
        // The field check is repeated here because this shortcut returns before add would run it.
        if (other.isZero()) {
            return this;
        }
        return add(other.negate());
    }

    public ModulusPolynomial multiply(ModulusPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same Lib__ModulusGF field");
        }
        if (isZero() || other.isZero()) {
            return field.c;
        }

        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // Degrees add: lengths 3 and 2 (degrees 2 and 1) give 4 slots, degree 3. Each slot i + j
        // accumulates, through field.a, the field.d of each coefficient pair with that index sum.
        int[] product = new int[aLength + bLength - 1];
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i+j] = field.a(product[i+j],
                                   field.d(aCoeff, bCoefficients[j]));
            }
        }
        return new ModulusPolynomial(field, product);
    }

    public ModulusPolynomial negate() {
        int size = coefficients.length;
        int[] negativeCoefficients = new int[size];
        for (int i = 0; i < size; i++) {
            // Each coefficient becomes field.e(0, c); the length is kept and the constructor
            // renormalizes.
            negativeCoefficients[i] = field.e(0, coefficients[i]);
        }
        return new ModulusPolynomial(field, negativeCoefficients);
    }

    public ModulusPolynomial scale(int scalar) {
        // Scalars 0 and 1 are short-cut to field.c and this; any other scalar goes through field.d
        // for each coefficient.
        if (scalar == 0) {
            return field.c;
        }
        if (scalar == 1) {
            return this;
        }
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.d(coefficients[i], scalar);
        }
        return new ModulusPolynomial(field, product);
    }

    @Override
    public String toString() {
        // Walks from the highest degree down, skipping zero terms and writing a coefficient of 1
        // only for the constant; for example, {2, 1, 0, 5} yields "2x^3 + x^2 + 5".
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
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
