/*
 * Counts the Addend items marked right and stores that count, not a sum of their scores, as the
 * test-level score. If any item has a null score, the result is null instead.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RightOnlyScore extends KFactorScore {
    private static final long serialVersionUID = -3308170302841377387L;
    private static final Logger logger = LoggerFactory.getLogger(RightOnlyScore.class);

    @Override
    protected void process() {
        boolean isScoreValid = true;
        int rightScore = 0;

        // The loop stops at the first item with a null score. One such item voids the whole count,
        // even if earlier items were right.
        for (ItemLevelScore score : itemLevelScore) {
            if (score.getScore() != null) {
                if (score.isRight()) {
                    rightScore = rightScore + 1;
                }
            } else {
                isScoreValid = false;
                break;
            }
        }

        if (isScoreValid) {
            // The score is an integer count, so 3 right items out of 5 give 3, whatever their
            // individual scores are.
            this.getTestLevelScore().setScore(new BigDecimal(rightScore));
        } else {
            this.getTestLevelScore().setScore(null);
        }
    }
}
