/*
 * Combines per-dimension item level scores into one multi-dimension item score. refresh collects
 * the DimensionItemLevelScore assets, while the edit code and score are held directly and set
 * through the setters. A lazily created GenItemLevelScore serves as the analysis score, and the
 * iKeySet, NResponse and response format setters reject every call with IllegalArgumentException.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemLevelScore;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

/**
 *
 * Analysis item level score entity.
 */
public class MDItemLevelScore extends ItemLevelScore {

    /**
     * Serialization id.
     */
    private static final long serialVersionUID = -1438029472842932433L;

    /**
     * Analysis Object for MDScoring.
     */
    private ItemLevelScore analysisItemLevelScore;

    /**
     * Dimension based scoring array.
     */
    private DimensionItemLevelScore[] itemLevelScores;

    /**
     * EditCode.
     */
    private int editCode;
    /**
     * Big decimal in case of MD.
     */
    private BigDecimal score;

    /**
     * Score string value.
     */
    private String scoreString;

    public MDItemLevelScore()
    {

    }

    
    @Override
    public void refresh(final AssetParameter[] parameters) {
        //save the dimension item level score
        List<DimensionItemLevelScore> dimensionItemLevelScoreList = new ArrayList<>();
        // Only parameters matching ItemLevelScore are kept, in order, each cast to
        // DimensionItemLevelScore; other parameters are ignored.
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i].equalsParameter(ParameterName.ItemLevelScore)) {
                DimensionItemLevelScore dimensionItemLevelScore = (DimensionItemLevelScore) parameters[i].getAsset();
                dimensionItemLevelScoreList.add(dimensionItemLevelScore);
            }
        }
        // Replaces any earlier array, so each refresh starts from an empty set; with no matching
        // parameters the array is empty rather than null, though before the first refresh or
        // setItemLevelScores the getter returns null.
        itemLevelScores = dimensionItemLevelScoreList.toArray(new DimensionItemLevelScore[0]);
    }

    /**
     * Gets the analysisItemLevelScore
     *
     * @return the analysisItemLevelScore
     */
    public ItemLevelScore getAnalysisItemLevelScore() {
        // Created on first access and reused afterwards, so every caller shares and mutates the
        // same instance.
        if (analysisItemLevelScore == null)
        {
            analysisItemLevelScore = new GenItemLevelScore();
        }
        return analysisItemLevelScore;
    }

    /**
     * Gets the itemLevelScores
     *
     * @return the itemLevelScores
     */
    public DimensionItemLevelScore[] getItemLevelScores() {
        return itemLevelScores;
    }

    
    @Override
    public BigDecimal getScore() {
        return this.score;
    }

    
    @Override
    public int getEditCode() {
        return editCode;
    }

    
    @Override
    public void setEditCode(final int editCode) {
        this.editCode = editCode;
    }

    
    @Override
    public void setScore(final BigDecimal score) {
        this.score = score;
    }

    /**
     * @param itemLevelScores The itemLevelScores to set.
     */
    public void setItemLevelScores(final DimensionItemLevelScore[] itemLevelScores) {
        this.itemLevelScores = itemLevelScores;
    }

    
    @Override
    public String toString() {
        // Combines the parent's score and edit code text with each dimension's own toString.
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" MDItemLevelScore - itemLevelScores: ").append(Arrays.toString(itemLevelScores));
        return sb.toString();
    }

    
    @Override
    public void setScore(final String scoreStr) {
        //Save the scorestring
        this.scoreString = scoreStr;
        // The raw string is always kept, but the numeric score changes only when NumberUtil
        // accepts the string; for "3.5" the score becomes 3.5, while a rejected string leaves the
        // previous BigDecimal in place, so getScore and getScoreString can disagree.
        if (NumberUtil.isNumber(scoreStr)) {
            this.score = new BigDecimal(scoreStr.trim());
        }
    }

    
    @Override
    public String getScoreString() {
        return scoreString;
    }

    
    @Override
    public void setIKeySet(final int ikeySet) {
        // Throws rather than ignoring the value, so code that sets iKeySet on an ItemLevelScore
        // fails when given this type.
        throw new IllegalArgumentException(" The object MDItemLevelScore does not provide support for iKeySet property");
    }

    
    @Override
    public void setNResponse(final int nResponse) {
        throw new IllegalArgumentException(
                " The object MDItemLevelScore does not provide support for NResponse property");
    }

    
    @Override
    public void setResponseFormat(final char responseFormat) {
        throw new IllegalArgumentException(
                " The object MDItemLevelScore does not provide support for responseFormat property");
    }

}
