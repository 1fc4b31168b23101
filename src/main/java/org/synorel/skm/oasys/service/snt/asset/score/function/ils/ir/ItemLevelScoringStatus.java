/*
 * Adds analysis fields to an item level score that another scoring step has already filled.
 * refreshInput reads the item response and scoring key and decides once whether key set indexes
 * apply. process then reads the stored edit code and score, sets the response format and key set
 * index, and records how many response rows there were. It changes neither the score nor the edit
 * code.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import org.synorel.skm.oasys.service.module.code.AnalysisResponseFormat;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Class <code>ItemLevelScoringStatus</code>
 * 
 */
public class ItemLevelScoringStatus extends ItemLevelScoring
{
    private static final long serialVersionUID = 1241219644012394437L;
    private ItemResponse itemResponse;
    private IRBScoringKey scoringKey = null;
    /**
     * True when the key has at least three unique analysis item weights; with two or fewer, every
     * item gets the default key set index.
     */
    private boolean isKeySetCalc;
    /** private member to store ItemResponseFormat. **/
    private char itemResponseFormat;


    @Override
    protected void refreshInput()
    {
        for (int i = 0; i < inputParameters.length; i++)
        {
            if (inputParameters[i].equalsParameter(ParameterName.ItemResponse))
            {
                itemResponse = (ItemResponse) inputParameters[i].getAsset();
            }
            else if (inputParameters[i].equalsParameter(ParameterName.ItemInfo))
            {
                IRBScoringItem item = (IRBScoringItem) inputParameters[i].getAsset();

                scoringKey = item.getScoringKey();
            }
        }

        if (scoringKey.isMultiItem())
        {
            itemResponseFormat = AnalysisResponseFormat.Multi.value();
        }
        else
        {
            itemResponseFormat = AnalysisResponseFormat.MC.value();
        }

        if (scoringKey.getUniqueAnalysisItemWeights().length >= 3)
        {
            isKeySetCalc = true;
        }
        else
        {
            isKeySetCalc = false;
        }
    }

    @Override
    protected void process()
    {
        // The row count is recorded for every outcome, including omitted and not-seen items.
        itemLevelScore.setNResponse(itemResponse.getItemResponse().length);

        boolean isResponded = true;

        // Read from the item level score, not the item response, so this must run after the step
        // that set it.
        int editcode = itemLevelScore.getEditCode();

        if (editcode == EditCodeType.NotSeen.value())
        {
            itemLevelScore.setResponseFormat(AnalysisResponseFormat.NotSeen.value());

            isResponded = false;
        }
        else if (editcode == EditCodeType.Omitted.value())
        {
            itemLevelScore.setResponseFormat(AnalysisResponseFormat.Omit.value());

            isResponded = false;
        }
        else
        {
            itemLevelScore.setResponseFormat(itemResponseFormat);
        }

        // Only responded items with at least three distinct weights get a computed index; for
        // example a key with unique weights 0, 1 and 2 and a stored score of 1 gets the index the
        // key reports for 1.
        if (isKeySetCalc && isResponded)
        {
            itemLevelScore.setIKeySet(scoringKey.getAnalysisItemWeightsIndex(itemLevelScore.getScore()));
        }
        else
        {
            itemLevelScore.setIKeySet(DEFAULT_IKEYSET);
        }
    }
}
