/*
 * Holds the answer key and scoring settings of an IRB item: its response type and class, the
 * weighted key sets, and several weights, counts and flags. Every scalar field starts at zero or
 * false rather than null. getMaxKeySetWeight derives a value from the key sets, and isMultiItem
 * derives one from the response type.
 */
package org.synorel.skm.oasys.service.snt.asset.score.datatype.item;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.ItemResponseTypeCode;

public class IRBScoringKey extends ScoringItemDetail
{
    private static final long     serialVersionUID     = 4947630330160506737L;

    private Integer               responseType         = 0;

    private Integer               responseClass        = 0;

    /**
     * Has no default; getMaxKeySetWeight needs setKeySets to have run, or it dereferences null.
     */
    private ScoringItemKeySet[]   keySets;

    private BigDecimal            wrongWeight          = BigDecimal.ZERO;

    private Integer               numberOfChoices      = 0;

    private Integer               scoreType            = 0;

    /**
     * The Boolean fields are boxed and their setters accept null; only isResponseScoringSortRule
     * unboxes, while the other getters hand back the object as stored.
     */
    private Boolean               equivalentFlag       = false;

    private Boolean               fractionAllowed      = false;

    private Boolean               decimalsAllowed      = false;

    private Boolean               responseScoringSortRule = false;

    private Integer               numberOfRequiredResponses  = 0;

    private BigDecimal            scoreThresholdValue        = BigDecimal.ZERO;

    private BigDecimal            wrongChoiceWeight          = BigDecimal.ZERO;

    private BigDecimal            rawPointSubtractor          = BigDecimal.ZERO;

    /**
     * Scans every key set and keeps the largest weight by compareTo, starting from zero: weights
     * 0.5, 1 and 0.75 give 1, while an empty array or all-negative weights give zero.
     */
    public BigDecimal getMaxKeySetWeight()
    {
        BigDecimal maxWeight = BigDecimal.ZERO;
        for(int i=0;i<keySets.length;i++){
            if(maxWeight.compareTo(keySets[i].getKeySetWeight())<0){
                maxWeight = keySets[i].getKeySetWeight();
            }
        }
        return maxWeight;
    }


    /**
     * Each type test calls equals on the code's type with responseType as the argument, so a null
     * response type matches none of them.
     */
    private boolean isNumericEntry()
    {

        return ItemResponseTypeCode.SINGLE_NUMERIC_ENTRY.getType().equals(responseType)
                || ItemResponseTypeCode.MULTI_NUMERIC_ENTRY.getType().equals(responseType);
    }

    private boolean isStringOrGraphing()
    {
        return   ItemResponseTypeCode.GENERIC_STRING.getType().equals(responseType) || ItemResponseTypeCode.GRAPHING.getType().equals(responseType);
    }

    private boolean isFractionType()
    {
        return ItemResponseTypeCode.FRACTION_TYPE.getType().equals(responseType);
    }

    private boolean isMatchType()
    {
        return ItemResponseTypeCode.MATCH.getType().equals(responseType);
    }

    /**
     * True only when the response type is single or multi numeric entry, fraction, generic string,
     * graphing or match.
     */
    public boolean isMultiItem()
    {
        return  isNumericEntry() || isFractionType() ||isStringOrGraphing() || isMatchType();
    }

    public ScoringItemKeySet[] getKeySets()
    {
        return keySets;
    }

    /**
     * The array is stored as given, so later changes that the caller makes to it show up here and
     * in getMaxKeySetWeight.
     */
    public void setKeySets(ScoringItemKeySet[] keySets)
    {
        this.keySets = keySets;
    }

    public BigDecimal getWrongWeight()
    {
        return wrongWeight;
    }

    public void setWrongWeight(BigDecimal wrongWeight)
    {
        this.wrongWeight = wrongWeight;
    }

    /**
     * IRBScoringItem.getNumberOfChoices returns this value unchanged.
     */
    public Integer getNumberOfChoices()
    {
        return numberOfChoices;
    }

    public void setNumberOfChoices(Integer numberOfChoices)
    {
        this.numberOfChoices = numberOfChoices;
    }

    public Integer getScoreType()
    {
        return scoreType;
    }

    public void setScoreType(Integer scoreType)
    {
        this.scoreType = scoreType;
    }

    public Boolean getEquivalentFlag()
    {
        return equivalentFlag;
    }

    public void setEquivalentFlag(Boolean equivalentFlag)
    {
        this.equivalentFlag = equivalentFlag;
    }

    public Boolean getFractionAllowed()
    {
        return fractionAllowed;
    }

    public void setFractionAllowed(Boolean fractionAllowed)
    {
        this.fractionAllowed = fractionAllowed;
    }

    public Boolean getDecimalsAllowed()
    {
        return decimalsAllowed;
    }

    public void setDecimalsAllowed(Boolean decimalsAllowed)
    {
        this.decimalsAllowed = decimalsAllowed;
    }

    public Integer getResponseType()
    {
        return responseType;
    }

    /**
     * Decides which type tests in isMultiItem succeed; nothing here checks the value against the
     * known codes.
     */
    public void setResponseType(Integer responseType)
    {
        this.responseType = responseType;
    }

    public Integer getResponseClass()
    {
        return responseClass;
    }

    public void setResponseClass(Integer responseClass)
    {
        this.responseClass = responseClass;
    }

    /**
     * Unboxes the Boolean field, so passing null to the setter makes this call throw a
     * NullPointerException.
     */
    public boolean isResponseScoringSortRule()
    {
        return responseScoringSortRule;
    }

    public void setResponseScoringSortRule(Boolean responseScoringSortRule)
    {
        this.responseScoringSortRule = responseScoringSortRule;
    }

    public Integer getNumberOfRequiredResponses()
    {
        return numberOfRequiredResponses;
    }

    public void setNumberOfRequiredResponses(Integer numberOfRequiredResponses)
    {
        this.numberOfRequiredResponses = numberOfRequiredResponses;
    }

    public BigDecimal getScoreThresholdValue()
    {
        return scoreThresholdValue;
    }

    public void setScoreThresholdValue(BigDecimal scoreThresholdValue)
    {
        this.scoreThresholdValue = scoreThresholdValue;
    }

    public BigDecimal getWrongChoiceWeight()
    {
        return wrongChoiceWeight;
    }

    public void setWrongChoiceWeight(BigDecimal wrongChoiceWeight)
    {
        this.wrongChoiceWeight = wrongChoiceWeight;
    }

    public BigDecimal getRawPointSubtractor()
    {
        return rawPointSubtractor;
    }

    public void setRawPointSubtractor(BigDecimal rawPointSubtractor)
    {
        this.rawPointSubtractor = rawPointSubtractor;
    }

}
