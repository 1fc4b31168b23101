/*
 * Sums the scores of the Addend items marked either right or wrong and stores the total as the
 * test-level score.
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
public class KFactorWrongScore extends KFactorScore {
    private static final long serialVersionUID = -6108725813294717021L;

    @Override
    protected void process() {
        BigDecimal wrongScore = BigDecimal.ZERO;
        try {
            for (ItemLevelScore score : itemLevelScore) {
                // Right items are included along with wrong ones, so this is not a wrong-only
                // total. A null score on an included item makes the result null.
                if (score.isRight() || score.isWrong()) {
                    wrongScore = wrongScore.add(score.getScore());
                }
            }
        } catch (NullPointerException ne) {
            wrongScore = null;
        }
        getTestLevelScore().setScore(wrongScore);
    }

}
