/*
 * Holds the immutable score of one item, paired with an integer edit code, and renders both as a
 * small JSON-like string for logging.
 */
package org.synorel.skm.oasys.service.fieldscoring;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Represents the score of an item.
 * 
 */
public class FieldItemScore implements Serializable {

    /**
     * Serialization metadata.
     */
    private static final long serialVersionUID = 8676653268504757443L;

    /**
     * Edit code of the item.
     */
    private final int _editCode;

    /**
     * Score of the item.
     */
    private final BigDecimal _score;

    /**
     * Constructor.
     * 
     * @param editCode
     * @param score
     */
    public FieldItemScore(int editCode, BigDecimal score) {
        _editCode = editCode;
        // A missing score is stored as zero, so getScore never returns null and callers can do
        // arithmetic on it directly.
        _score = score == null ? BigDecimal.ZERO : score;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Both values are written as quoted strings, e.g. edit code 3 and score 1.5 give {
        // "editCode": "3", "score": "1.5" }.
        StringBuilder buffer = new StringBuilder();
        buffer.append("{ \"editCode\": ");
        buffer.append("\"" + _editCode + "\", ");
        buffer.append("\"score\": ");
        buffer.append("\"" + _score + "\" }");

        return buffer.toString();
    }

    public int getEditCode() {
        return _editCode;
    }

    public BigDecimal getScore() {
        return _score;
    }
}
