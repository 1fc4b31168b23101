/*
 * Scores an answer typed as a fraction against key sets that each hold a fractional range. score
 * parses the answer into a numerator and a denominator, then tests the key sets in order.
 * isInKeySetRange reads a set's first member as the minimum fraction and its second as the
 * maximum. isInFractionRange compares the response with both bounds by cross multiplication and
 * honours the set's min and max inclusion flags. The first set whose range holds the response
 * gives the Right edit code and its weight. Malformed range members raise ScoringException, which
 * score logs before trying the next set; if no set matches, the wrong weight is assigned.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.range;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryItemScoringUtils;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryScoreType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deal with the scoring for Key=Range(Fractional) and Response=Fractional.
 */
public class RangeFractionResponse implements Serializable, NumericEntryScoreType {

    private static final long serialVersionUID = -1964596035102819852L;

    private static Logger logger = LoggerFactory.getLogger(RangeFractionResponse.class);

    /**
     * The response must be "numerator/denominator". Without "/", with an unparsable part or with a
     * negative denominator, it gets the wrong weight and nothing is logged.
     */
    @Override
    public void score(char[] answer, IRBScoringItem item, ItemLevelScore score) {
        IRBScoringKey scoringKey = item.getScoringKey();
        String[] strResponse = new String(answer).split("/");
        try {
            BigDecimal respNumerator = new BigDecimal(strResponse[0].trim());
            BigDecimal respDenominator = new BigDecimal(strResponse[1].trim());
            // isInFractionRange compares by cross multiplication, which keeps the order of the
            // fractions only for a positive denominator, so a negative response denominator is
            // refused before any set is tried.
            if (respDenominator.signum() < 0) {
                NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
                return;
            }
            ScoringItemKeySet[] keySets = scoringKey.getKeySets();
            /*
             * For a fractional response, we try to find a key set that the response value
             * falls into defined range by min and max, if found, we determine the score is
             * right for the item. If not found, then the item is scored as wrong.
             */
            for (int i = 0; i < keySets.length; i++) {
                // This inner try lets a set with malformed members be logged and skipped while
                // later sets are still tried.
                try {
                    KeySet set = (KeySet) keySets[i];
                    if (isInKeySetRange(set, respNumerator, respDenominator)) {
                        score.setEditCode(EditCodeType.Right.value());
                        score.setScore(set.getKeySetWeight());
                        return;
                    }
                } catch (Exception e) {
                    logger.debug("Invalid candidate response '" + new String(answer)
                            + "', or invalid member key value.Assigning Wrong score.|Item accnum:"
                            + item.getAccNum() + "|Item id:" + item.getItemId() + ".|Exception: "
                            + e);
                    // The wrong weight written here is replaced if a later set matches.
                    NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
                }
            }
            // Reached only when no key set holds the response.
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        } catch (NumberFormatException nfe) {
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        } catch (ArrayIndexOutOfBoundsException e) {
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        }
    }

    /**
     * Check if the provided fractional candidate response is matched with key set.
     */
    private boolean isInKeySetRange(KeySet ks, BigDecimal respNumerator,
            BigDecimal respDenominator) {
        boolean isRangeKey = false;
        String[] memKeys = ks.getMembers();
        // members[0] must be the minimum fraction and members[1] the maximum, each written as
        // "num/den". A set with fewer than two members throws ArrayIndexOutOfBoundsException here,
        // outside the try, and score's per-set catch handles it.
        String[] memMinFracNums = memKeys[0].split("/");
        String[] memMaxFracNums = memKeys[1].split("/");
        try {
            BigDecimal minNum = new BigDecimal(memMinFracNums[0].trim());
            BigDecimal minDen = new BigDecimal(memMinFracNums[1].trim());
            BigDecimal maxNum = new BigDecimal(memMaxFracNums[0].trim());
            BigDecimal maxDen = new BigDecimal(memMaxFracNums[1].trim());

            isRangeKey = isInFractionRange(ks.getMinIncluded(), ks.getMaxIncluded(), respNumerator,
                    respDenominator, minNum, minDen, maxNum, maxDen);
        } catch (NumberFormatException nfe) {
            // Parse and shape errors become a ScoringException with the CanNotScore code and the
            // member list, which score then logs.
            throw new ScoringException(EditCodeType.CanNotScore.value(),
                    "Invalid member values: '" + Arrays.toString(memKeys) + "'"
                            + nfe);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ScoringException(EditCodeType.CanNotScore.value(),
                    "Invalid member values: '" + Arrays.toString(memKeys) + "'"
                            + e);
        }
        return isRangeKey;
    }


    /**
     * Decides whether respNumerator/respDenominator lies between minNum/minDen and maxNum/maxDen.
     * It uses cross multiplication, so the result reads as a fraction comparison only when all
     * denominators are positive.
     */
    private boolean isInFractionRange(boolean minInclude, boolean maxInclude,
            BigDecimal respNumerator, BigDecimal respDenominator, BigDecimal minNum,
            BigDecimal minDen, BigDecimal maxNum, BigDecimal maxDen) {
        boolean isRangeKey = false;
        // numEqual is negative when min < response and zero when they are equal. For min 1/4 and
        // response 1/2, 2*1 = 2 against 1*4 = 4 gives -1.
        int numEqual = respDenominator.multiply(minNum).compareTo(
                respNumerator.multiply(minDen));
        // denEqual is negative when response < max. For max 3/4 and response 1/2, 4*1 = 4 against
        // 3*2 = 6 gives -1, so 1/2 lies inside 1/4..3/4 under every flag combination.
        int denEqual = maxDen.multiply(respNumerator).compareTo(
                maxNum.multiply(respDenominator));
        // The four branches cover every combination of the flags. An included bound accepts 0, as
        // for response 1/4 with min 1/4 (4 against 4); an excluded bound needs a strictly negative
        // result.
        if (minInclude && maxInclude) {
            isRangeKey = (numEqual <= 0 && denEqual <= 0);
        } else if (!minInclude && maxInclude) {
            isRangeKey = (numEqual < 0 && denEqual <= 0);
        } else if (minInclude && !maxInclude) {
            isRangeKey = (numEqual <= 0 && denEqual < 0);
        } else if (!minInclude && !maxInclude) {
            isRangeKey = (numEqual < 0 && denEqual < 0);
        }
        return isRangeKey;
    }
}
