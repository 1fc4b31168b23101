/*
 * Scores a numeric answer against key sets that each hold a numeric range. score trims and parses
 * the answer once, then tests the key sets in order with isInRange. isInRange reads a set's first
 * member as the minimum and its second as the maximum and applies the set's inclusion flags. The
 * first set holding the value gives the Right edit code and its weight. A set with bad members is
 * logged and skipped, and when nothing matches the wrong weight is assigned.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.numericentryitemscoring.range;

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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deal with the scoring for Key=Range, Response=Numeric.
 */
public class RangeNumericResponse implements Serializable, NumericEntryScoreType {

    private static final long serialVersionUID = 811936459942980326L;

    private static transient Logger logger = LoggerFactory.getLogger(RangeNumericResponse.class);

    @Override
    public void score(char[] answer, IRBScoringItem item, ItemLevelScore score) {
        IRBScoringKey scoringKey = item.getScoringKey();
        try {
            ScoringItemKeySet[] keySets = scoringKey.getKeySets();
            // Parsed once before the loop; an unparsable answer lands in the outer
            // NumberFormatException catch and scores wrong without logging.
            BigDecimal bigResponse = new BigDecimal(new String(answer).trim());
            /*
             * For a numeric candidate response, we find the matched key set that the value
             * sits within a range. If found the matched key set, we get the score from
             * the key.
             */
            for (int i = 0; i < keySets.length; i++) {
                KeySet set = null;
                try {
                    set = (KeySet) keySets[i];
                    if (isInRange(set, bigResponse)) {
                        score.setEditCode(EditCodeType.Right.value());
                        score.setScore(set.getKeySetWeight());
                        return;
                    }
                } catch (Exception e) {
                    logger.debug("Invalid candidate response '" + new String(answer)
                            + "', or invalid member key value.Assigning Wrong score.|Item accnum:"
                            + item.getAccNum() + "|Item id:" + item.getItemId() + ".|Exception: "
                            + e);
                    // The wrong weight set here is overwritten if a later set matches.
                    NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
                }
            }
            // Reached only when no set's range holds the response.
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        } catch (NumberFormatException nfe) {
            NumericEntryItemScoringUtils.assignWrongWeight(scoringKey, score);
        }
    }

    private boolean isInRange(KeySet ks, BigDecimal bigResponse) {
        boolean isRangeKey = false;
        String[] memKeys = ks.getMembers();
        boolean minInclude = ks.getMinIncluded();
        boolean maxInclude = ks.getMaxIncluded();
        try {
            // A set with fewer than two members throws ArrayIndexOutOfBoundsException. It is not
            // converted here, but score's per-set catch handles it.
            BigDecimal bigMinKey = new BigDecimal(memKeys[0].trim());
            BigDecimal bigMaxKey = new BigDecimal(memKeys[1].trim());
            // BigDecimal.compareTo returns only -1, 0 or 1 and ignores scale. So 5.00 equals a
            // bound of 5, and the == 1 and == -1 tests below mean strictly above min and strictly
            // below max.
            int minKeyEqual = bigResponse.compareTo(bigMinKey);
            int maxKeyEqual = bigResponse.compareTo(bigMaxKey);
            // Example with min 1 and max 5: response 5 is in range only when maxInclude is set,
            // since maxKeyEqual is 0; response 3 is in range under every flag combination.
            if (minInclude && maxInclude) {
                isRangeKey = (minKeyEqual >= 0 && maxKeyEqual <= 0);
            } else if (!minInclude && maxInclude) {
                isRangeKey = (minKeyEqual == 1 && maxKeyEqual <= 0);
            } else if (minInclude && !maxInclude) {
                isRangeKey = (minKeyEqual >= 0 && maxKeyEqual == -1);
            } else if (!minInclude && !maxInclude) {
                isRangeKey = (minKeyEqual == 1 && maxKeyEqual == -1);
            }
        } catch (NumberFormatException nfe) {
            // score catches this exception, logs it and moves on to the next set.
            throw new ScoringException(EditCodeType.CanNotScore.value(),
                    "Invalid member min value '" + memKeys[0] + " ' and max value '" + memKeys[1]
                            + "'");
        }
        return isRangeKey;
    }
}
