/*
 * Scores an item from a fixed override rule instead of from its response content. refreshInput
 * reads the item response and item info parameters, then fills three score and edit code pairs
 * (responded, omitted, not seen) from the item's scoring rule override type and its scoring key.
 * process then picks one pair by the edit code already carried on the item response and writes it
 * to the item level score. refreshInput must run before process, because process only reads the
 * fields it sets.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ScoreRuleOverrideTypeCode;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Class: FieldScoringILSOverride<br>
 * 
 *          <p>
 *          Description:Field level scoring Override function, driven by the item's scoring rule override type.
 *          </p>
 */
public class FieldScoringILSOverride extends ItemLevelScoring
{
    private static final long serialVersionUID = -8267007898998785204L;

    // Score for responses
    protected BigDecimal score = null;
    protected int        editCode;

    // Omitted score
    protected BigDecimal omitScore = null;
    protected int        omitEditCode;

    // NotSeen score
    protected BigDecimal notSeenScore;
    protected int        notSeenEditCode;

    protected ItemResponse itemResponse;
    protected IRBScoringKey scoringKey;

    @Override
    protected void refreshInput()
    {
        IRBScoringItem item = null;
        // Reset on every refresh so that the null check at the end detects an unknown or empty
        // override type even when this instance was used for an earlier item.
        score = null;

        // Parameters are matched by name, not position; if a name appears twice, the last one
        // wins.
        for (int i = 0; i < inputParameters.length; i++)
        {
            if (inputParameters[i].equalsParameter(ParameterName.ItemResponse))
            {
                itemResponse = (ItemResponse) inputParameters[i].getAsset();
            }
            else if (inputParameters[i].equalsParameter(ParameterName.ItemInfo))
            {
                item = (IRBScoringItem) inputParameters[i].getAsset();
                scoringKey = item.getScoringKey();
            }
        }

        String scoringRuleOverrideType = item.getScoringRuleOverrideType();
        if (scoringRuleOverrideType != null && scoringRuleOverrideType.length() > 0)
        {
            // Both do-not-score variants are treated identically here: zero for every case, each
            // with its own do-not-score edit code.
            if ((scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.DoNotScoreRemoveItem.code()))
                    || (scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.DoNotScoreLeaveItem.code())))
            {
                editCode = EditCodeType.DoNotScoreCandidateResponded.value();
                score = BigDecimal.ZERO;

                omitEditCode = EditCodeType.DoNotScoreOmitted.value();
                omitScore = BigDecimal.ZERO;

                notSeenEditCode = EditCodeType.DoNotScoreNotSeenReached.value();
                notSeenScore = BigDecimal.ZERO;
            }
            else if (scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.ScoreRightIfAnswered.code()))
            {
                // Answered items get the key's maximum key set weight whatever was answered, while
                // omitted and not-seen items keep the key's own omit and not-seen weights.
                editCode = EditCodeType.ScoreRightCandidateResponded.value();
                score = scoringKey.getMaxKeySetWeight();

                omitEditCode = EditCodeType.Omitted.value();
                omitScore = scoringKey.getOmitWeight();

                notSeenEditCode = EditCodeType.NotSeen.value();
                notSeenScore = scoringKey.getNotSeenWeight();
            }
            else if (scoringRuleOverrideType.equals(ScoreRuleOverrideTypeCode.ScoreRightIfSeen.code()))
            {
                // Differs from the answered rule only for omissions: an omitted item also earns
                // the maximum key set weight, so only not-seen items miss it and get the not-seen
                // weight.
                editCode = EditCodeType.ScoreRightAdministeredCandidateResponded.value();
                score = scoringKey.getMaxKeySetWeight();

                omitEditCode = EditCodeType.ScoreRightAdministeredOmitted.value();
                omitScore = scoringKey.getMaxKeySetWeight();

                notSeenEditCode = EditCodeType.NotSeen.value();
                notSeenScore = scoringKey.getNotSeenWeight();
            }
        }

        // score is set in every recognised branch, so null here means the type was null, empty or
        // none of the four codes above; for example ScoreRightIfSeen passes, while any other code
        // throws.
        if (score == null)
        {
            throw new OASYSServiceApplicationException("Invalid Item response based Scoring Override Score Function for Item:"
                    + scoringKey.toString() + "/Scoring Rule Override Type:" + scoringRuleOverrideType);
        }
    }

    @Override
    protected void process()
    {
        // The branch is chosen by the edit code already on the item response, not by whether it
        // holds any response characters; any code other than Omitted or NotSeen counts as
        // responded.
        if (itemResponse.getEditCode() == EditCodeType.Omitted.value())
        {
            itemLevelScore.setScore(omitScore);
            itemLevelScore.setEditCode(omitEditCode);
        }
        else if (itemResponse.getEditCode() == EditCodeType.NotSeen.value())
        {
            itemLevelScore.setScore(notSeenScore);
            itemLevelScore.setEditCode(notSeenEditCode);
        }
        else
        {
            itemLevelScore.setScore(score);
            itemLevelScore.setEditCode(editCode);
        }
    }
}
