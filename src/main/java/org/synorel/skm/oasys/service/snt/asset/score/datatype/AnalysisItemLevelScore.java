package org.synorel.skm.oasys.service.snt.asset.score.datatype;

import java.math.BigDecimal;

/**
 * Interface to update the dimension Item Level score
 */
public interface AnalysisItemLevelScore {

    /**
     * This method sets the Dimension Edit code
     *
     * @param editCode
     */
    public void setDimEditCode(int editCode);

    /**
     * This method is used to set the dimension Item level score
     *
     * @param dimScore
     */
    public void setDimItemLevelScore(BigDecimal dimScore);

    /**
     * This method is used to set the IKey Set
     *
     * @param iKeySet
     */
    public void setDimIKeySet(int iKeySet);

    /**
     * This method is used to set the dimension name
     *
     * @param dimension
     */
    public void setDimensionName(String dimension);
}
