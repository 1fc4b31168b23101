/*
 * Scores an answer typed as "numerator/denominator" against fraction keys. score splits the answer
 * on the slash, trims and parses both parts as BigDecimal, and hands them to assignFractionScore,
 * which walks every member of every key set in order. With the key's equivalent flag set, a member
 * matches by value, so 2/4 matches 1/2; otherwise the numerator and denominator must each equal
 * the member's. The first match sets the Right edit code and that set's weight; otherwise the
 * wrong weight is assigned through NumericEntryItemScoringUtils.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.matchtokey;

import java.io.Serializable;
import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryItemScoringUtils;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.NumericEntryScoreType;

/**
 * Matches fractional key to fractional response. Fractional match is assumed to
 * be done with delim "/" and space is ignored.
 */
public class MatchToKeyFractionResponse implements Serializable, NumericEntryScoreType {

    private static final long serialVersionUID = -992613340460531269L;

    @Override
    public void score(char[] answer, IRBScoringItem item, ItemLevelScore score) {
        IRBScoringKey scoringKey = item.getScoringKey();
        boolean isEquivalent = scoringKey.getEquivalentFlag();
        // Only the first two pieces are read. "1/" splits to a single piece and "3" has no slash;
        // both raise ArrayIndexOutOfBoundsException below and score wrong.
        String[] strResponse = new String(answer).split("/");
        try {
            // trim only strips the ends of each part, so a blank part, as in "/4", throws
            // NumberFormatException and scores wrong.
            BigDecimal respNum = new BigDecimal(strResponse[0].trim());
            BigDecimal respDen = new BigDecimal(strResponse[1].trim());
            assignFractionScore(scoringKey, score, isEquivalent, respNum, respDen);
        } catch (NumberFormatException nfe) {
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        } catch (ArrayIndexOutOfBoundsException e) {
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        }
    }

    /**
     * Reads the key sets off the scoring key and delegates; the equivalent flag is read once in
     * score and passed through unchanged.
     */
    private void assignFractionScore(IRBScoringKey scoringKey, ItemLevelScore score, boolean isEquivalent,
            BigDecimal respNumerator, BigDecimal respDenominator) throws ScoringException {
        ScoringItemKeySet[] keySets = scoringKey.getKeySets();
        assignFractionScore(scoringKey, score, isEquivalent, respNumerator, respDenominator, keySets);
    }

    private void assignFractionScore(IRBScoringKey scoringKey, ItemLevelScore score, boolean isEquivalent,
            BigDecimal respNumerator, BigDecimal respDenominator,
            ScoringItemKeySet[] keySets) {
        // Key sets are scanned in array order, and members within a set in order, so when several
        // sets could match, the earliest one decides the weight.
        for (int i = 0; i < keySets.length; i++) {
            KeySet set = (KeySet) keySets[i];
            String[] memKeys = set.getMembers();
            for (int j = 0; j < memKeys.length; j++) {
                try {
                    boolean foundKey = false;
                    // Each member must also be "num/den"; a malformed member is caught below and
                    // does not stop the scan.
                    String[] strMemKey = memKeys[j].split("/");
                    BigDecimal memNum = new BigDecimal(strMemKey[0].trim());
                    BigDecimal memDen = new BigDecimal(strMemKey[1].trim());
                    if (isEquivalent) {
                        // Cross multiplication compares the values without dividing: response 2/4
                        // against member 1/2 gives 2*2 = 4 and 4*1 = 4, so they match.
                        foundKey = respNumerator.multiply(memDen).compareTo(
                                respDenominator.multiply(memNum)) == 0;
                    } else {
                        // compareTo ignores scale, so 1.0/2 still matches member 1/2, but 2/4 does
                        // not.
                        foundKey = (respNumerator
                                .compareTo(memNum) == 0 && respDenominator
                                        .compareTo(memDen) == 0);
                    }
                    if (!foundKey) {
                        continue;
                    }
                    score.setEditCode(EditCodeType.Right.value());
                    score.setScore(set.getKeySetWeight());
                    return;
                } catch (Exception e) {
                    // A bad member writes the wrong weight and the loop goes on; a later match
                    // overwrites it with the Right code and that set's weight.
                    NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
                }
            }
        }
        // Reached only when no member matched, so the wrong weight stands.
        NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
    }
}
