package org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl;

import java.io.Serializable;

/**
 * 
 * Base class for Fraction and Number classes.
 * 
 */
public abstract class GenericNumber implements Serializable {

    /**
     * Compare method.
     * 
     * @param o
     *            The Generic Number
     * @return true if the current object is less than or equal to the given one
     * 
     */
    public abstract boolean compare(GenericNumber o);

    /**
     * Method to get denominator.
     * 
     * @return the denominator
     */
    public abstract Double getDenominator();

    /**
     * Method to get the numerator.
     * 
     * @return the numerator
     */
    public abstract Double getNumerator();

    /**
     * Gets the generic number.
     * 
     * @return the generic number
     */
    public abstract Double getGenericNumber();
}
