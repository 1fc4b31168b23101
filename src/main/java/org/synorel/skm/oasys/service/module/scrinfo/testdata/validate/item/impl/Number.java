package org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl;

/**
 * Entity for Whole number.
 */

public class Number extends GenericNumber {

    private static final long serialVersionUID = 0L;

    private Double number;

    public Number() {
    }

    public Number(Double number) {
        this.number = number;
    }

    @Override
    public boolean compare(GenericNumber o) {
        Fraction f = null;
        if (o instanceof Fraction) {
            f = (Fraction) o;
        } else if (o instanceof Number) {
            // A Number argument is wrapped as n/1, so the right side is always a quotient.
            f = new Fraction(((Number) o).getGenericNumber(), 1d);
        }

        // The result is true when this value is at most the other. For 2 against 5/2: 2.0 <= 2.5
        // gives true.
        return this.getGenericNumber() <= (f.getNumerator() / f.getDenominator());
    }

    /**
     * @param number
     *            the number to set
     */
    public void setGenericNumber(Double number) {
        this.number = number;
    }

    /**
     * @return the number
     */
    @Override
    public Double getGenericNumber() {
        return number;
    }

    /**
     * @return always null for a whole number
     */
    @Override
    public Double getDenominator() {
        // A whole number keeps its value only in getGenericNumber.
        return null;
    }

    /**
     * @return always null for a whole number
     */
    @Override
    public Double getNumerator() {
        return null;
    }
}
