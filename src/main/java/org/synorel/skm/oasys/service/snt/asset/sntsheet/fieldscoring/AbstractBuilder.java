package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring;

import java.io.Serializable;

/**
 * The abstract implementation for a S&T sheet builder
 * 
 */
public abstract class AbstractBuilder implements Serializable, Builder
{
    /**
     * Subclasses that write themselves out must write this field and read it back. LinearBuilder
     * writes it first and reads it first.
     */
    protected int _versionNumber;


    /**
     * Return the version number of the S&T sheet.
     * 
     * @return the version number
     */
    @Override
    public int getVersionNumber()
    {
        return _versionNumber;
    }


    /**
     * Set the version number of the S&T sheet.
     * 
     * @param versionNumber
     *            : the version number
     */
    public void setVersionNumber(final int versionNumber)
    {
        _versionNumber = versionNumber;
    }


    /**
     * Hook for preparing this object before it is written.
     */
    public abstract void writeResolve();
}
