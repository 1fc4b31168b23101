/*
 * Holds the score dimensions of an RSB item and derives a weight range and a dimension lookup from
 * them.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public class RSBScoringDetail extends ScoringItemDetail
{

    private static final long serialVersionUID = -8189882563670388272L;

    private ScoreDimension[]  scoreDimensions;

    public BigDecimal getMinimumWeight()
    {

        // Takes the first of the inherited unique weights as the minimum, while getMaximumWeight
        // takes the last, so both rely on that array being in ascending order; an empty array
        // gives zero.
        BigDecimal[] uniqueAnalysisItemWeights = this.getUniqueAnalysisItemWeights();

        if (uniqueAnalysisItemWeights.length > 0)
            return uniqueAnalysisItemWeights[0];
        else
            return BigDecimal.ZERO;

    }

    public BigDecimal getMaximumWeight()
    {

        BigDecimal[] uniqueAnalysisItemWeights = this.getUniqueAnalysisItemWeights();

        if (uniqueAnalysisItemWeights.length > 0)
            return uniqueAnalysisItemWeights[uniqueAnalysisItemWeights.length - 1];
        else
            return BigDecimal.ZERO;
    }

    public ScoreDimension getScoreDimension(String scoreDemensionKey)
    {
        ScoreDimension scoreDimension = null;
        // Scans every dimension without stopping, so with duplicate ids the last match wins;
        // returns null when none matches.
        for (int i = 0; i < scoreDimensions.length; i++)
        {
            if (scoreDimensions[i].getDimensionId().equals(scoreDemensionKey))
            {
                scoreDimension = scoreDimensions[i];
            }
        }
        return scoreDimension;
    }

    public ScoreDimension[] getScoreDimensions()
    {
        return scoreDimensions;
    }

    public void setScoreDimensions(ScoreDimension[] scoreDimensions)
    {
        this.scoreDimensions = scoreDimensions;
    }

}
