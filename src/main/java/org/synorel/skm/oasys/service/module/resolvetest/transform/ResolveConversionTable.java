package org.synorel.skm.oasys.service.module.resolvetest.transform;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.SortedMap;

/**
 * This is the content for one category. This can be used to drive a resolve
 * process for the category.
 * 
 * 
 */
public class ResolveConversionTable implements Serializable, Comparable<ResolveConversionTable> {

    private static final long serialVersionUID = 8623808592192091587L;

    private final int _sequence;
    private final CTPath _path;
    /**
     * The map goes from raw score to scaled score, with keys ascending in the map's own ordering.
     * Under BigDecimal natural ordering, 1.0 and 1.00 are one key.
     */
    private final SortedMap<BigDecimal, BigDecimal> _conversionTable;
    private final BigDecimal _rawScoreMin;
    private final BigDecimal _rawScoreMax;

    /**
     * Initialize a new instance of this class with the following values
     * corresponding to one category test content record:
     * 
     * @param sequence
     *            [integer] the table sequence
     * @param path
     *            the processing path
     * @param conversionTable
     *            the raw score to scaled score map
     * @param rawScoreMin
     *            the minimum raw score
     * @param rawScoreMax
     *            the maximum raw score
     */
    public ResolveConversionTable(final int sequence, final CTPath path,
            final SortedMap<BigDecimal, BigDecimal> conversionTable, final BigDecimal rawScoreMin,
            final BigDecimal rawScoreMax) {
        this._sequence = sequence;
        this._path = path;
        // The map is stored as passed, not copied.
        this._conversionTable = conversionTable;
        this._rawScoreMin = rawScoreMin;
        this._rawScoreMax = rawScoreMax;
    }

    public int getSequence() {
        return _sequence;
    }

    /**
     * The metadata describing this category.
     * 
     * @return the path
     */
    public CTPath getPath() {
        return _path;
    }

    /**
     * Get the map that can be used to convert from rawScore to scaledScore.
     * 
     * @return the conversion table
     */
    public SortedMap<BigDecimal, BigDecimal> getConversionTable() {
        // Returns the same map this table holds, so changes made by a caller show up in this
        // table.
        return _conversionTable;
    }

    /**
     * Get the max possible rawscore.
     * 
     * @return the max raw score
     */
    public BigDecimal getRawScoreMax() {
        return _rawScoreMax;
    }

    /**
     * Get the minimum possible rawscore.
     * 
     * @return the min raw score
     */
    public BigDecimal getRawScoreMin() {
        return _rawScoreMin;
    }

    /**
     * Ordering, equality and hash use the sequence only. Path, conversion map and raw score bounds
     * play no part, so two tables with the same sequence are interchangeable as keys.
     */
    @Override
    public int compareTo(ResolveConversionTable o) {
        return Integer.compare(_sequence, o._sequence);
    }

    @Override
    public int hashCode() {
        return _sequence;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof ResolveConversionTable) {
            return _sequence == (((ResolveConversionTable) obj)._sequence);
        }

        return false;
    }

}
