package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;

/**
 * Data Object that holds the GenericItemResponseTypeScoring, which has the below data information 1. ItemInfo 2.
 * ItemResponse 3. ItemLevelScore
 */
public class GenericItemResponseTypeScoring extends DataType {

    /**
     * Serialization
     */
    private static final long serialVersionUID = -7092191192434301928L;
    /**
     * Item Response scoring for a given Item
     */
    private DataType itemResponse;
    /**
     * Item Level score object
     */
    private DataType itemLevelScore;
    /**
     * ScoringItem object
     */
    private ScoringItem scoringItem;

    /**
     * Matches parameters by name. Unknown names are skipped, a repeated name keeps the last asset,
     * and fields not supplied keep their earlier value. Only ItemInfo is cast to a specific type
     * (ScoringItem); the other two are kept as plain DataType.
     */
    @Override
    public void refresh(final AssetParameter[] parameters) {
        for (AssetParameter parameter : parameters) {
            final String name = parameter.getName();
            if (ParameterName.ItemResponse.name().equals(name)) {
                itemResponse = (DataType) parameter.getAsset();
            } else if (ParameterName.ItemLevelScore.name().equals(name)) {
                itemLevelScore = (DataType) parameter.getAsset();
            } else if (ParameterName.ItemInfo.name().equals(name)) {
                scoringItem = (ScoringItem) parameter.getAsset();
            }
        }
    }



    /**
     * Gets the itemResponse
     *
     * @return the itemResponse
     */
    public DataType getItemResponse() {
        return itemResponse;
    }

    /**
     * Gets the itemLevelScore
     *
     * @return the itemLevelScore
     */
    public DataType getItemLevelScore() {
        return itemLevelScore;
    }



    /**
     * Gets the scoringItem
     *
     * @return the scoringItem
     */
    public ScoringItem getScoringItem() {
        return scoringItem;
    }


    /**
     * Get itemID.
     *
     * @return ItemId
     */
    @Override
    public Integer getItemId() {
        // Needs an ItemInfo parameter from refresh first. While scoringItem is unset, this throws
        // NullPointerException.
        return this.scoringItem.getAssetKey();
    }
}
