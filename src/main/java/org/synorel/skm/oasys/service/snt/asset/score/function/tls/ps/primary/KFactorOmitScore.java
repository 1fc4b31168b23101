/*
 * Sums the scores of the items that are right, not seen or omitted, taken from the Addend inputs
 * that KFactorScore.refreshInput collects, and stores the sum as the test-level score.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;

/**
 * <P>
 * KFactor Score
 *
 *
 */
public class KFactorOmitScore extends KFactorScore {
    private static final long serialVersionUID = 8338113771868609546L;

    @Override
    protected void process() {
        BigDecimal omitScore = BigDecimal.ZERO;
        try {
            for (ItemLevelScore score : itemLevelScore) {
                // A null score on a counted item makes BigDecimal.add throw, which turns the whole
                // result null rather than a partial sum. No items gives zero.
                if (score.isRight() || score.isNotSeen() || score.isOmitted()) {
                    omitScore = omitScore.add(score.getScore());
                }
            }
        } catch (NullPointerException ne) {
            omitScore = null;
        }
        getTestLevelScore().setScore(omitScore);
    }

}
