/*
 * Scoring item backed by an IRBScoringKey; refresh casts the asset to a key and stores it, which
 * also copies the key's item id onto the item.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

public class IRBScoringItem extends ScoringItem
{
    private static final long serialVersionUID = -5446633765536106280L;

    private IRBScoringKey     scoringKey;

    public IRBScoringKey getScoringKey()
    {
        return scoringKey;
    }

    public void setScoringKey(IRBScoringKey scoringKey)
    {
        this.scoringKey = scoringKey;
        this.setItemId(scoringKey.getItemId());
    }

    @Override
    public ScoringItemDetail getScoringItemDetail()
    {
        return this.scoringKey;
    }

    @Override
    public boolean isIrb()
    {
        return true;
    }

    /**
     * Reads through the key, so refresh or setScoringKey must have run first.
     */
    @Override
    public Integer getNumberOfChoices()
    {
        return this.scoringKey.getNumberOfChoices();
    }

    @Override
    public void refresh(Object scoringItemAsset)
    {
        this.setScoringKey((IRBScoringKey) scoringItemAsset);
    }

}
