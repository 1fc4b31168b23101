/*
 * Holds an IRB scoring item made of named parts, each an IRBScoringPart keyed by a string, plus a
 * point-to-score map that stays null until it is set.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompositeIRBScoringItem extends IRBScoringItem
{
    private static final long serialVersionUID = 8482782780107741678L;

    private Map<String, IRBScoringPart> scoringParts   = new HashMap<String, IRBScoringPart>();

    private Map<BigDecimal, BigDecimal> pointToScoreMap;

    public CompositeIRBScoringItem()
    {
        super();

    }

    /**
     * Returns the live map, so parts can be added through it without calling setScoringParts.
     */
    public Map<String, IRBScoringPart> getScoringParts()
    {
        return scoringParts;
    }

    public Map<BigDecimal, BigDecimal> getPointToScoreMap()
    {
        return pointToScoreMap;
    }

    public void setPointToScoreMap(Map<BigDecimal, BigDecimal> pointToScoreMap)
    {
        this.pointToScoreMap = pointToScoreMap;
    }

    public void setScoringParts(Map<String, IRBScoringPart> scoringParts)
    {
        this.scoringParts = scoringParts;
    }

    /**
     * Reads the field rather than its argument, and returns the HashMap key view, which follows
     * later changes to that map.
     */
    public Set<String> getScoringPartIDs(Map<String, IRBScoringPart> scoringParts)
    {
        return this.scoringParts.keySet();
    }

}
