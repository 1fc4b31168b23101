/*
 * Template for item scoring functions that compare response characters against a scoring key.
 * refreshInput collects the item response and the scoring item, its key and, for composite items,
 * its parts. Subclasses supply score, which process calls with the raw response rows. process maps
 * the outcome to a score and edit code: a number means right, null means wrong, no rows means
 * omitted, and an invalid-response scoring exception means invalid.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.ScoringException;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.CompositeIRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringKey;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringPart;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Class: <code>IRScoring</code>
 * 
 */
public abstract class IRScoring extends ItemLevelScoring
{
    private static final long serialVersionUID = -6947180369203486376L;

    /** The item response. */
    protected ItemResponse    itemResponse;

    /** The item info. */
    protected IRBScoringItem  scoringItem;

    /** The scoring key. */
    protected IRBScoringKey   scoringKey;

    /** The scoring parts. */
    protected Map<String, IRBScoringPart> scoringParts;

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
                scoringItem = (IRBScoringItem) inputParameters[i].getAsset();
                
                // scoringParts is only assigned for composite items; for other items it keeps
                // whatever value it already had, null on a fresh instance.
                if (scoringItem instanceof CompositeIRBScoringItem)
                {       
                    scoringParts = ((CompositeIRBScoringItem)scoringItem).getScoringParts();
                }
                
                scoringKey = scoringItem.getScoringKey();
            }
        }
    }

    /**
     * Scores item level. This abstract template method will be called in process.
     * 
     * @param responses the responses
     * 
     * @return the score, or null for a wrong response
     */
    protected abstract BigDecimal score(final char responses[][]);

    @Override
    protected void process()
    {
        try
        {
            char[][] responses = itemResponse.getItemResponse();

            // An empty response array is treated as an omission, so score is only called with at
            // least one row.
            if (responses.length >= 1)
            {
                BigDecimal scoreValue = score(responses);

                // A non-null value is stored as is with a Right edit code, even if it is zero.
                if (scoreValue != null)
                {
                    itemLevelScore.setScore(scoreValue);
                    itemLevelScore.setEditCode(EditCodeType.Right.value());
                }
                else
                {
                    // set score for wrong response
                    itemLevelScore.setScore(scoringKey.getWrongWeight());
                    itemLevelScore.setEditCode(EditCodeType.Wrong.value());
                }
            }
            else
            {
                // set score for omit response
                itemLevelScore.setScore(scoringKey.getOmitWeight());
                itemLevelScore.setEditCode(EditCodeType.Omitted.value());
            }

        }
        catch (ScoringException sce)
        {
            // Only scoring exceptions carrying the InvalidResponse edit code are absorbed, giving
            // a zero score; those with any other edit code propagate unchanged.
            if (sce.getEditCode() == EditCodeType.InvalidResponse.value())
            {
                // set edit code for invalid response
                itemLevelScore.setScore(BigDecimal.ZERO);
                itemLevelScore.setEditCode(EditCodeType.InvalidResponse.value());
            }
            else
            {
                throw sce;
            }
        }
        catch (Exception e)
        {
            // Any other failure, such as a runtime error inside score, is rethrown as a scoring
            // exception with the InvalidResponse code; it is thrown from this handler, so the
            // handler above does not see it and it leaves process instead of becoming a zero
            // score.
            throw new ScoringException(EditCodeType.InvalidResponse.value(), "IRB Item Scoring Error for Item accession number: " + scoringItem.getAccNum());
        }
    }

    
    /**
     * Gets the raw responses as strings.
     * 
     * @param responses the responses
     * 
     * @return the raw responses
     */
    protected String[] getRawResponses(final char[][] responses)
    {
        // Builds one string per response row, in order; an empty array gives an empty result, and
        // rows {'A'} and {'B','C'} become "A" and "BC".
        String[] rawResponses = new String[responses.length];
        
        for (int i=0; i < responses.length; i++)
        {
            rawResponses[i] = new String(responses[i]);
        }
        
        return rawResponses;
    }    
}
