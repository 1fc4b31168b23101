/*
 * Sums the scores of the Addend items marked right and stores the total as the test-level score.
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
public class KFactorRightScore extends KFactorScore {
    private static final long serialVersionUID = 7864410152412469128L;

    @Override
    protected void process() {
        BigDecimal rightScore = BigDecimal.ZERO;
        try {
            for (ItemLevelScore score : itemLevelScore) {
                // Items not marked right add nothing. A null score on a right item makes add
                // throw, so the result becomes null, and an empty input gives zero.
                if (score.isRight()) {
                    rightScore = rightScore.add(score.getScore());
                }
            }
        } catch (NullPointerException ne) {
            rightScore = null;
        }
        getTestLevelScore().setScore(rightScore);
    }

}
