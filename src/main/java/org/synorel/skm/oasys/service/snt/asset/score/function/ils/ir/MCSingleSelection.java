/*
 * Scores single-selection multiple choice responses through one score function built from the
 * scoring key and two optional response-handling settings. refreshInput reads the item response,
 * key, multiple grid setting and out-of-range setting, turns each setting into a replacement score
 * and edit code, then picks a function kind by whether keys are one character, whether
 * out-of-range handling applies and whether the response has one input. The chosen function is
 * constructed with the item level score; process ignores anything it returns, and score reads the
 * result back from the item level score. Unlike IRScoring, this class never sets scoringItem or
 * scoringParts.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.module.code.ResponseType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.MCSingleSelectionScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl.MCSSKey1Input1OutOfRangeScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl.MCSSKey1Input1ScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl.MCSSKey1InputOutofRangeScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl.MCSSKey1InputScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl.MCSSKeyInputScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.singleselect.impl.ReplaceScoreImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class: <code>MCSingleSelection</code>
 * <p>
 * Description: Item level multiple Choice Single Selection Classic Builder Scoring Function.
 * </p>
 *
 */
public class MCSingleSelection extends IRScoring
{
    private static final long serialVersionUID = 5668507847298798537L;

    private static final Logger logger = LoggerFactory.getLogger(MCSingleSelection.class);

    /**
     * Built by refreshInput and used by process; when keys are single characters it holds every
     * key.
     */
    private MCSingleSelectionScoreFunction scoreFunction = null;

    /* (non-Javadoc)
     * @see org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring#refreshInput()
     */
    @Override
    protected void refreshInput()
    {
        // Both stay null when the matching parameter is absent, which selects the default handling
        // below.
        String mResponseGrid = null;
        String outOfRangeResponse = null;
        
        for (int i = 0; i < inputParameters.length; i++)
        {
            if (inputParameters[i].equalsParameter(ParameterName.ItemResponse))
            {
                itemResponse = (ItemResponse) inputParameters[i].getAsset();
            }
            else if (inputParameters[i].equalsParameter(ParameterName.ItemInfo))
            {
                scoringKey = ((IRBScoringItem) inputParameters[i].getAsset()).getScoringKey();
            }
            else if(inputParameters[i].equalsParameter(ParameterName.MultipleGridResponse))
            {
                mResponseGrid = ((AssetString)inputParameters[i].getAsset()).getValue();
            }
            else if(inputParameters[i].equalsParameter(ParameterName.OutOfRangeResponse))
            {
                outOfRangeResponse = ((AssetString)inputParameters[i].getAsset()).getValue();
            }
        }

        ScoringItemKeySet[] allKeySets = scoringKey.getKeySets();
        ReplaceScoreImpl multipleGridReplaceScore = null;
        
        // Maps the multiple grid setting, compared case-insensitively with the ResponseType names:
        // absent or unrecognised gives the wrong weight with a Wrong code, TreatasOmit the omit
        // weight with Omitted, TreatasRight the first key set's weight with Right, and Skip zero
        // with the MultipleGrid code.
        if(mResponseGrid == null)
        {
            multipleGridReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getWrongWeight(), EditCodeType.Wrong.value());
        }
        else if(mResponseGrid.equalsIgnoreCase(ResponseType.TreatasOmit.name()))
        {
            multipleGridReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getOmitWeight(), EditCodeType.Omitted.value());
        }
        else if(mResponseGrid.equalsIgnoreCase(ResponseType.TreatasRight.name()))
        {
            multipleGridReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getKeySets()[0].getKeySetWeight(), EditCodeType.Right.value());
        }
        else if(mResponseGrid.equalsIgnoreCase(ResponseType.Skip.name()))
        {
            multipleGridReplaceScore = new ReplaceScoreImpl(itemLevelScore, BigDecimal.ZERO, EditCodeType.MultipleGrid.value());
        }
        else
        {
            multipleGridReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getWrongWeight(), EditCodeType.Wrong.value());
        }
        
        // The first member of the first key set decides the path: one character selects the
        // key-input functions, any other length the general function.
        String firstMember =  ((KeySet)allKeySets[0]).getMembers()[0];
        
        if(firstMember.length() == 1) // keyinputselection
        {
            // 0x30 is the character '0'; it stays so when out-of-range handling is off.
            char numberofChoices = 0x30;
            ReplaceScoreImpl outOfRangeReplaceScore = null;
            
            // Out-of-range handling needs the setting and a first key that is a digit; a key of
            // 'B' discards the setting even when it is given.
            if(outOfRangeResponse == null || !Character.isDigit(firstMember.charAt(0))) //filter non keyinputselection
            {
                outOfRangeResponse = null;
            }

            if(outOfRangeResponse != null)
            {
                // Converts the choice count to its digit character; with 4 choices, '0' plus 4
                // gives '4'.
                numberofChoices = (char) (0x30 + scoringKey.getNumberOfChoices().intValue());
                
                // Maps the out-of-range setting like the grid setting, except Skip uses the
                // OutOfRangePBT code; an unrecognised value leaves no replacement, so plain
                // key-input scoring is used.
                if(outOfRangeResponse.equalsIgnoreCase(ResponseType.TreatasOmit.name()))
                {
                    outOfRangeReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getOmitWeight(), EditCodeType.Omitted.value());
                }
                else if(outOfRangeResponse.equalsIgnoreCase(ResponseType.TreatasRight.name()))
                {
                    outOfRangeReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getKeySets()[0].getKeySetWeight(), EditCodeType.Right.value());
                }
                else if(outOfRangeResponse.equalsIgnoreCase(ResponseType.Skip.name()))
                {
                    outOfRangeReplaceScore = new ReplaceScoreImpl(itemLevelScore, BigDecimal.ZERO, EditCodeType.OutOfRangePBT.value());
                }
                else if(outOfRangeResponse.equalsIgnoreCase(ResponseType.TreatasLastResponse.name()))
                {
                    // TreatasLastResponse only yields a right score when the key is the last
                    // choice digit; with 4 choices a key of '4' does, while a key of '2' leaves no
                    // replacement and falls back to plain key-input scoring.
                    if(firstMember.charAt(0) == numberofChoices)
                    {
                        outOfRangeReplaceScore = new ReplaceScoreImpl(itemLevelScore, scoringKey.getKeySets()[0].getKeySetWeight(), EditCodeType.Right.value());
                    }
                }
                
            }

            // Every member of every key set feeds one shared function; only the first character of
            // each member is used, and the first one seen picks the function kind.
            for (ScoringItemKeySet ks : allKeySets)
            {
                for (String key : ((KeySet) ks).getMembers())
                {
                    if(outOfRangeReplaceScore == null)
                    {
                        // One input selects the single-input variant; any other input length uses
                        // the multiple-input variant.
                        if(itemResponse.getInputlength() == 1) // keyinputscoring single input
                        {
                            if(scoreFunction == null)
                            {
                                scoreFunction = new MCSSKey1Input1ScoringFunction(key.charAt(0), itemLevelScore, scoringKey, multipleGridReplaceScore);
                            }
                            else
                            {
                                scoreFunction.addKey(key.charAt(0));
                            }
                        }
                        else // keyinputscoring multiple input
                        {
                            if(scoreFunction == null)
                            {
                                scoreFunction = new MCSSKey1InputScoringFunction(key.charAt(0), itemLevelScore, scoringKey, multipleGridReplaceScore);
                            }
                            else
                            {
                                scoreFunction.addKey(key.charAt(0));
                            }
                        }
                    }
                    else //keyinputscoringwithinoutofranges
                    {
                        if(itemResponse.getInputlength() == 1) // keyinputscoringwithinoutofrangessingleinput
                        {
                            if(scoreFunction == null)
                            {
                                // The out-of-range variants also receive the out-of-range
                                // replacement and the choice-count digit.
                                scoreFunction = new MCSSKey1Input1OutOfRangeScoringFunction(key.charAt(0), itemLevelScore, scoringKey, multipleGridReplaceScore, outOfRangeReplaceScore, numberofChoices);
                            }
                            else
                            {
                                scoreFunction.addKey(key.charAt(0));
                            }
                        }
                        else // keyinputscoringwithinoutofrangesmultipleinput
                        {
                            if(scoreFunction == null)
                            {
                                scoreFunction = new MCSSKey1InputOutofRangeScoringFunction(key.charAt(0), itemLevelScore, scoringKey, multipleGridReplaceScore, 
                                                                                           outOfRangeReplaceScore, numberofChoices);
                            }
                            else
                            {
                                scoreFunction.addKey(key.charAt(0));
                            }
                        }
                    }
                }
            }
        }
        else // mcssscorefunction
        {
            // Keys longer than one character use only the first member of the first key set; its
            // characters are passed as one key and other members are not added.
            scoreFunction = new MCSSKeyInputScoringFunction(firstMember.toCharArray(),itemLevelScore, scoringKey, multipleGridReplaceScore);
        }
    }

    @Override
    protected void process()
    {
        try
        {
            scoreFunction.score(itemResponse.getItemResponse());
        }
        catch (Exception e)
        {
            // Any failure during scoring stores the wrong weight with the InvalidResponse code,
            // unlike IRScoring.process, which stores zero for that code; the exception is not
            // rethrown.
            itemLevelScore.setScore(scoringKey.getWrongWeight());
            itemLevelScore.setEditCode(EditCodeType.InvalidResponse.value());
        }
    }

    /* (non-Javadoc)
     * @see org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring#score(char[][])
     */
    @Override
    protected BigDecimal score(char[][] responses)
    {
        // Runs the whole scoring through process and returns whatever score process left on the
        // item level score; this class's own process does not call it.
        process();
        return itemLevelScore.getScore();
    }

}
