/*
 * Computes a test-level score from item-level scores with an override rule. refreshInput sorts the
 * input parameters into item scores (LicName), a threshold (ConstantCount) and a list of edit-code
 * and score pairs (EditCodes), and process then reads those fields. If a listed edit code appears
 * on at least the threshold number of items, that code's paired value becomes the score. Otherwise
 * the score is the sum of the item scores. Any exception in process leaves the score null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.ListValue;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScoreOverride extends TestLevelScoring {

    private static final long serialVersionUID = 6213177296723408446L;
    private static final Logger logger = LoggerFactory.getLogger(ScoreOverride.class);

    private Score[] inputScores = null;
    /**
     * Minimum number of items that must carry an edit code for its override to apply. With 0, the
     * first listed code qualifies, because count starts at 0.
     */
    private int ConstantCount = 0;
    private ItemLevelScore[] ilScores = null;
    private AssetListValue editCodes = null;

    @Override
    protected void refreshInput() {
        List<ItemLevelScore> ilsList = new ArrayList<ItemLevelScore>();
        // Item scores are cleared on each refresh, and ilScores stays null when no LicName
        // parameter is present. process then throws while looping and ends in its catch with a
        // null score.
        inputScores = null;
        ilScores = null;
        if (inputParameters != null) {
            for (int i = 0; i < inputParameters.length; i++) {
                if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
                    ilsList.add((ItemLevelScore) inputParameters[i].getAsset());
                } else if (inputParameters[i].equalsParameter(ParameterName.ConstantCount)) {
                    ConstantCount = ((AssetInteger) inputParameters[i].getAsset()).getCount();
                } else if (inputParameters[i].equalsParameter(ParameterName.EditCodes)) {
                    editCodes = (AssetListValue) inputParameters[i].getAsset();
                }
            }
        }
        if (ilsList.size() > 0) {
            ilScores = ilsList.toArray(new ItemLevelScore[0]);
        }

    }

    @Override
    protected void process() {
        try {
            int editcode;
            boolean scoreFound = false;
            // the first edit code occurring at least ConstantCount times overrides the score
            editCodesLoop: for (ListValue codeval : editCodes.getListValues()) {
                int count = 0;
                String thisCode = codeval.getName();
                String thisScore = codeval.getValue();
                // The list entry's name holds the edit code as text and its value holds the
                // override score. A name that is not an integer throws NumberFormatException,
                // which the catch below handles.
                editcode = Integer.parseInt(thisCode);
                for (ItemLevelScore ils : ilScores) {
                    // Because of the short-circuit, count only rises on matching items, and the
                    // scan stops once the threshold is reached. Example: ConstantCount 2, items
                    // with edit codes 3, 7, 7, and entries (3→5), (7→2). Code 3 reaches 1 and is
                    // skipped; code 7 reaches 2, so the score becomes 2. The first entry in list
                    // order that qualifies wins.
                    if (ils.getEditCode() == editcode && ++count >= ConstantCount) {
                        break;
                    }
                }
                if (count >= ConstantCount) {
                    scoreFound = true;
                    getTestLevelScore().setScore(new BigDecimal(thisScore));
                    break editCodesLoop;
                }
            }

            // No code met the threshold, so the score falls back to the plain sum of item scores.
            // A null item score makes add throw and leads to the null result.
            if (!scoreFound) {
                BigDecimal sum = BigDecimal.ZERO;
                for (ItemLevelScore ils : ilScores) {
                    sum = sum.add(ils.getScore());
                }
                getTestLevelScore().setScore(sum);
            }
        } catch (Exception e) {
            logger.info("Setting test level score to null after getting exception while scoring using ScoreOverride :"
                    + e.getMessage());
            getTestLevelScore().setScore(null);
        }
    }

}
