/*
 * Carries an integer edit code alongside the message and optional cause of an application
 * exception, so a scoring failure can be reported with the code that classifies it.
 */
package org.synorel.skm.oasys.service.snt.asset.score;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;

public class ScoringException extends OASYSServiceApplicationException {

    /**
     * Serialization
     */
    private static final long serialVersionUID = 7416225668865879517L;
    private final int editCode;

    public ScoringException(final int editCode, final String message, final Throwable cause) {
        super(message, cause);
        this.editCode = editCode;
    }

    public ScoringException(final int editCode, final String message) {
        super(message);
        this.editCode = editCode;
    }

    public int getEditCode() {
        return editCode;
    }
}
