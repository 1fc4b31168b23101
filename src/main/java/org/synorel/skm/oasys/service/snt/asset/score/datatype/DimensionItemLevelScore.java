/*
 * Pairs one dimension name with the item level score for that dimension, filled from refresh
 * parameters or from the setters. MDItemLevelScore gathers instances of this type, one per
 * dimension.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;

public class DimensionItemLevelScore extends DataType {
    
    /**
     * Serialization
     */
    private static final long serialVersionUID = -1438029472842932433L;
    /**
     * Dimension Name
     */
    private String dimension;
    /**
     * Dimension scoring object
     */
    private ItemLevelScore itemLevelScore;

    @Override
    public void refresh(final AssetParameter[] parameters) {

        for (int i = 0; i < parameters.length; i++) {
            // Parameters matching ItemLevelScore supply the score and those matching scoreMetric
            // supply the dimension name; other parameters are skipped, and a field with no
            // matching parameter keeps its previous value because nothing is reset first.
            if (parameters[i].equalsParameter(ParameterName.ItemLevelScore)) {
                itemLevelScore = (ItemLevelScore) parameters[i].getAsset();
            } else if (parameters[i].equalsParameter(ParameterName.scoreMetric)) {
                dimension = ((AssetString) parameters[i].getAsset()).getValue();
            }
        }

    }

    public ItemLevelScore getItemLevelScore() {
        return itemLevelScore;
    }

    public String getDimension() {
        return dimension;
    }


    @Override
    public String toString() {
        // Appends to the parent's text, printing the item level score through its own toString.
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" MDItemLevelScore - itemLevelScores: ").append(itemLevelScore).append("/dimension:").
                append(dimension);
        return sb.toString();
    }

    public void setItemLevelScore(ItemLevelScore itemLevelScore) {
        this.itemLevelScore = itemLevelScore;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

}
