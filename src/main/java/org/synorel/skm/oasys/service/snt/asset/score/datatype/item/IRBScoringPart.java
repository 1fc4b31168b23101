/*
 * Scoring item that forms one named part of a composite item, adding a part id and a multiplier,
 * both null until set.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

public class IRBScoringPart extends IRBScoringItem
{

    private String     partID;

    private BigDecimal partMultiplier;

    public String getPartID()
    {
        return partID;
    }

    public void setPartID(String partID)
    {
        this.partID = partID;
    }

    public BigDecimal getPartMultiplier()
    {
        return partMultiplier;
    }

    public void setPartMultiplier(BigDecimal partMultiplier)
    {
        this.partMultiplier = partMultiplier;
    }

}
