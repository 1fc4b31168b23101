/*
 * Extends the override scoring by also recording analysis fields on the item level score: the
 * response format, the key set index of the score and the number of responses. refreshInput
 * derives the format and index once from the scoring key; process writes them along with the
 * inherited score pairs.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import org.synorel.skm.oasys.service.module.code.AnalysisResponseFormat;

/**
 * Class: ItemLevelScoringOverrideWithStatus<br>
 * 
 *          <p>
 *          Description:Item Level scoring Override function
 *          </p>
 */
public class ItemLevelScoringOverrideWithStatus extends BaseItemLevelScoringOverride
{
    private static final long serialVersionUID = -4453221679168971616L;

    /** private member to store ItemResponseFormat. **/
    private char itemResponseFormat;

    /** private member to store scoreIkeySet. **/
    private int scoreIkeySet;
    
    @Override
    protected void refreshInput()
    {
        super.refreshInput();
        // The index is looked up only when the inherited setup produced a response score;
        // otherwise scoreIkeySet keeps its earlier value, zero on a fresh instance.
        if (score != null)
        {
            scoreIkeySet = scoringKey.getAnalysisItemWeightsIndex(score);
        }
        if (scoringKey.isMultiItem())
        {
            itemResponseFormat = AnalysisResponseFormat.Multi.value();
        }
        else
        {
            itemResponseFormat = AnalysisResponseFormat.MC.value();
        }
    }

    @Override
    protected void process()
    {
        int nResponse = itemResponse.getItemResponse().length;

        if (nResponse > 0)
        {
            itemLevelScore.setScore(score);
            itemLevelScore.setEditCode(editCode);
            itemLevelScore.setResponseFormat(itemResponseFormat);
            itemLevelScore.setIKeySet(scoreIkeySet);
            itemLevelScore.setNResponse(nResponse);
        }
        else
        {
            // For an empty response the format is Omit and the key set index is the default;
            // nResponse is left as it was.
            itemLevelScore.setScore(omitScore);
            itemLevelScore.setEditCode(omitEditCode);
            itemLevelScore.setResponseFormat(AnalysisResponseFormat.Omit.value());
            itemLevelScore.setIKeySet(DEFAULT_IKEYSET);
        }
    }
}
