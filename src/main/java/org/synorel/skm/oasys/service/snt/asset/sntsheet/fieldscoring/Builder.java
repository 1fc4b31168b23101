package org.synorel.skm.oasys.service.snt.asset.sntsheet.fieldscoring;

import java.io.Serializable;

/**
 * The interface for a S&T sheet builder.
 * 
 */

public interface Builder extends Serializable
{

    /**
     * Return the version number of the S&T sheet.
     * 
     * @return the version number
     */
    public abstract int getVersionNumber();

}
