/*
 * Computes the share of LicName items marked right, as a percentage, and stores it as the
 * test-level score. refreshInput gathers the items into an array and process counts and divides
 * over it.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSScoring;

/**
 * formula applied: (Total PS LicName marked as Right) / (Total PS LicName) * 100
 *
 *
 */
public class PercentCorrect extends PSScoring {
    private static final long serialVersionUID = -2511975285342127996L;

    private ItemLevelScore[] _itemLevelScores = null;

    @Override
    protected void refreshInput() {
        List<ItemLevelScore> scoreList = new ArrayList<ItemLevelScore>();
        if (inputParameters != null) {
            for (int i = 0; i < inputParameters.length; i++) {
                if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
                    scoreList.add((ItemLevelScore) inputParameters[i].getAsset());
                }
            }
        }
        // The array is rebuilt in full on each refresh and is empty, not null, when no LicName
        // parameter is present.
        _itemLevelScores = scoreList.toArray(new ItemLevelScore[scoreList.size()]);
    }

    @Override
    protected void process() {
        int numerator = 0;
        BigDecimal percentage = null;
        try {
            // An empty input leaves percentage null, which also keeps the division below from
            // dividing by zero.
            if (_itemLevelScores.length > 0) {
                for (ItemLevelScore itemLevelScore : _itemLevelScores) {
                    if (itemLevelScore.isRight()) {
                        numerator++;
                    }
                }
                // The division runs first, at scale 10 with HALF_UP, and the result is then
                // multiplied by 100, so it keeps 10 decimals. For example, 1 right of 3 gives
                // 0.3333333333 × 100 = 33.3333333300.
                percentage =
                        new BigDecimal(numerator).divide(new BigDecimal(_itemLevelScores.length), 10, RoundingMode.HALF_UP)
                                .multiply(new BigDecimal("100"));

            }
        } catch (NullPointerException ne) {
            // score stays null
        }
        // percentage is only assigned after the whole computation succeeds, so a null item caught
        // above leaves the score null.
        getTestLevelScore().setScore(percentage);
    }
}
