package org.synorel.skm.oasys.service.module.scrinfo.testdata.validate.item.impl;

import java.io.Serializable;
import java.text.MessageFormat;

/**
 * 
 * Service class to provide formatted messages from templates.
 */
public class ErrorMessageService implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 0L;

    /**
     * Gets the message.
     * 
     * @param message
     *            The error pattern
     * @param objects
     *            The values to embed in the pattern
     * @return the message
     */
    public static String getMessage(String message, Object[] objects) {
        // Each {n} is replaced by objects[n]. A single quote in the pattern starts quoted text, so
        // a literal apostrophe must be written twice.
        return new MessageFormat(message).format(objects);
    }

}
