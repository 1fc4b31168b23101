package org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl;

/**
 * The Class Fraction.
 */
public class Fraction extends GenericNumber {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 0L;

    /** The numerator. */
    private Double numerator;

    /** The denominator. */
    private Double denominator;

    /**
     * Default Constructor.
     */
    public Fraction() {
    }

    /**
     * Constructor with Parameters.
     * 
     * @param numerator
     *            the numerator to set
     * @param denominator
     *            the denominator to set
     */
    public Fraction(Double numerator, Double denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Gets the denominator.
     * 
     * @return the denominator
     */
    @Override
    public Double getDenominator() {
        return denominator;
    }

    /**
     * Gets the numerator.
     * 
     * @return the numerator
     */
    @Override
    public Double getNumerator() {
        return numerator;
    }

    /**
     * Compare with other object.
     * 
     * @param o
     *            The object to be compared.
     * @return true, if the numeric value of current object <= the object being
     *         compared
     */
    @Override
    public boolean compare(GenericNumber o) {
        Fraction f = null;
        if (o instanceof Fraction) {
            f = (Fraction) o;
        } else if (o instanceof Number) {
            // A Number operand is turned into n/1, so both sides are compared as quotients.
            f = new Fraction(((Number) o).getGenericNumber(), 1d);
        }

        // Compares the quotients in double arithmetic and is true on equality. For 1/2 against
        // 3/4: 0.5 <= 0.75 gives true.
        return (this.getNumerator() / this.getDenominator()) <= (f.getNumerator() / f.getDenominator());
    }

    /**
     * @return always null for a fraction
     */
    @Override
    public Double getGenericNumber() {
        // A fraction has no single whole value; callers read its numerator and denominator
        // instead.
        return null;
    }
}
