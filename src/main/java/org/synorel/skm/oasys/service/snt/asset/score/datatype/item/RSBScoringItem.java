/*
 * Scoring item backed by an RSBScoringDetail, always reporting one choice and a non-IRB type.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

public class RSBScoringItem extends ScoringItem
{

    private static final long  serialVersionUID = 8559456358661228805L;

    /**
     * Transient, so it is null after deserialization until refresh or setScoringDetail runs again.
     */
    private transient RSBScoringDetail scoringDetail;

    public RSBScoringDetail getScoringDetail()
    {
        return scoringDetail;
    }

    public void setScoringDetail(RSBScoringDetail scoringDetail)
    {
        this.scoringDetail = scoringDetail;
        this.setItemId(scoringDetail.getItemId());
    }

    @Override
    public ScoringItemDetail getScoringItemDetail()
    {

        return this.scoringDetail;
    }

    @Override
    public boolean isIrb()
    {

        return false;
    }

    @Override
    public Integer getNumberOfChoices()
    {

        return 1;
    }

    @Override
    public void refresh(Object scoringItemAsset)
    {
        // Unlike setScoringDetail, refresh does not copy the detail's item id onto the item.
        this.scoringDetail = (RSBScoringDetail) scoringItemAsset;

    }

}
