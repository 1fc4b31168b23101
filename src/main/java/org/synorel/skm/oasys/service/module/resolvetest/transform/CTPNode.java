package org.synorel.skm.oasys.service.module.resolvetest.transform;

import java.io.Serializable;

/**
 * Ordering, equality and hash rest on the sequence alone. Two nodes with the same sequence are
 * equal even if class, stage, measure or AU id differ, so the ordering agrees with equals.
 */
public class CTPNode implements Serializable, Comparable<CTPNode> {
    private static final long serialVersionUID = 7004170104652247077L;

    private final int _sequence;
    private final Integer _class;
    private final Integer _stage;
    private final String _measure;
    private final String _auId;

    /**
     * Initialize a new instance of this class with the following values:
     * 
     * @param sequence
     *            the node sequence
     * @param auClass
     *            [integer] the AU class
     * @param stage
     *            [integer] the stage
     * @param measure
     *            [alphanumeric] the measure
     * @param auId
     *            [alphanumeric] the AU id
     */
    public CTPNode(final int sequence, final Integer auClass, final Integer stage, final String measure,
            final String auId) {
        this._sequence = sequence;
        this._class = auClass;
        this._stage = stage;
        this._measure = measure;
        this._auId = auId;
    }

    public int getSequence() {
        return _sequence;
    }

    public Integer getAuClass() {
        return _class;
    }

    public Integer getStage() {
        return _stage;
    }

    public String getMeasure() {
        return _measure;
    }

    public String getAuId() {
        return _auId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */

    @Override
    public int compareTo(CTPNode o) {
        // Ascending by sequence.
        return Integer.compare(_sequence, o.getSequence());
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */

    @Override
    public int hashCode() {
        return _sequence;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Any CTPNode subclass with the same sequence also counts as equal.
        if (obj instanceof CTPNode) {
            return _sequence == (((CTPNode) obj)._sequence);
        }

        return false;
    }

}
