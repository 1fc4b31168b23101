package org.synorel.skm.oasys.service.module.resolvetest.transform;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This is a path for RESOLVE processing, made of an ordered set of nodes.
 * 
 * 
 */
public class CTPath implements Serializable, Comparable<CTPath> {

    private static final long serialVersionUID = -8783636367707529393L;

    private final Integer _sequence;
    private final CTPNode[] _nodes;

    /**
     * Initialize a new instance of this class with no sequence and no nodes.
     */
    public CTPath() {
        this(null, null);
    }

    /**
     * Initialize a new instance of this class with the following values:
     * 
     * @param sequence
     *            the path sequence
     * @param nodes
     *            the nodes of the path
     * 
     */
    public CTPath(final Integer sequence, final CTPNode[] nodes) {
        this._sequence = sequence;
        // The array is kept as passed and getNodes returns that same array. Changing its elements
        // later also changes this path's hash and equality.
        this._nodes = nodes;
    }

    public CTPNode[] getNodes() {
        return _nodes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(CTPath o) {
        // A null sequence sorts before any non-null sequence, and two null sequences sort as
        // equal.
        if (_sequence == null && o._sequence == null) {
            return 0;
        }
        if (_sequence == null) {
            return -1;
        }
        if (o._sequence == null) {
            return 1;
        }
        // Ordering uses the sequence only, while equals also compares nodes. Two paths can
        // therefore sort as equal without being equal.
        return _sequence.compareTo(o._sequence);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash is computed element by element from node hashes, which are node sequences. A
        // null array contributes 0.
        result = prime * result + Arrays.hashCode(_nodes);
        result = prime * result + ((_sequence == null) ? 0 : _sequence.hashCode());
        return result;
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
        if (obj instanceof CTPath) {
            CTPath o = (CTPath) obj;
            // Nodes match by sequence only. Two null node arrays count as equal.
            return Arrays.equals(_nodes, o._nodes)
                    && ((_sequence != null && _sequence.equals(o._sequence)) || (_sequence == null && o._sequence == null));
        }

        return false;
    }
}
