/*
 * Scores multi-select multiple choice responses by trying a list of per-key-set score functions in
 * turn. refreshInput builds that list from the scoring key: for ordinary key sets it makes one
 * function per key set, ordered from the most members to the fewest, and picks a function kind by
 * member count and key length. For a summative key set it makes a single summative function from
 * the key's settings. score returns the first non-null result, and IRScoring.process turns a null
 * into a wrong score.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItemKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringSummativeKeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.MCMSScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl.GenMCMSScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl.Len1MCMSScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl.Mem1Len1MCMSScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl.Mem1MCMSScoreFunction;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl.SummativeMCMSScoreFunction;

/**
 * Class: <code>MCMultiSelect</code>
 * 
 * <p>
 * Description: Item Level Multiple Choice(Multi Select) Scoring Function.
 * </p>
 *
 */
public class MCMultiSelect extends IRScoring
{
    private static final long serialVersionUID = 5668507847298798537L;

    /**
     * Filled by refreshInput and read by score, so refreshInput must run first.
     */
    private MCMSScoreFunction[] scoreFunctions = null;

    /* (non-Javadoc)
     * @see org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring#refreshInput()
     */
    @Override
    protected void refreshInput()
    {
        // Loads itemResponse, scoringKey and any composite parts before the key sets are read.
        super.refreshInput();

        ScoringItemKeySet[] allKeySets = scoringKey.getKeySets();

        // Only the first key set decides which path is taken; on the ordinary path every key set
        // is cast to KeySet.
        if (!allKeySets[0].isSummativeKeySet())
        {
            // get max number of members in the keysets
            int maxNumberMembers = 1;

            for (int i = 0; i < allKeySets.length; i++)
            {
                KeySet ks = (KeySet) allKeySets[i];
                String[] members = ks.getMembers();

                if (maxNumberMembers < members.length)
                {
                    maxNumberMembers = members.length;
                }
            }

            scoreFunctions = new MCMSScoreFunction[allKeySets.length];

            // create score functions for each max number of member
            int currentScoreFunction = 0;

            // Walks member counts downward from the maximum, adding the key sets of each count in
            // their original order; key sets with 2, 3 and 2 members become functions for the
            // 3-member set, then both 2-member sets. The loop stops once the count reaches zero or
            // every slot is filled.
            while (true)
            {
                for (int i = 0; i < allKeySets.length; i++)
                {
                    KeySet ks = (KeySet) allKeySets[i];
                    String[] members = ks.getMembers();

                    if (maxNumberMembers == members.length)
                    {
                        // create score function for the key set
                        // determine if all the keys are single character
                        boolean allSingleChar = true;

                        // allSingleChar stays true only if every member is at most one character
                        // long.
                        for (String key : members)
                        {
                            if (key.length() > 1)
                            {
                                allSingleChar = false;
                            }
                        }
                        // Single-character keys with one member, single-character keys with
                        // several, longer keys with one member, and longer keys with several each
                        // get their own function kind.
                        if (allSingleChar)
                        {
                            if (maxNumberMembers == 1)
                            {
                                scoreFunctions[currentScoreFunction] = new Mem1Len1MCMSScoreFunction(ks);
                            }
                            else
                            {
                                scoreFunctions[currentScoreFunction] = new Len1MCMSScoreFunction(ks);
                            }
                        }
                        else
                        {
                            if (maxNumberMembers == 1)
                            {
                                scoreFunctions[currentScoreFunction] = new Mem1MCMSScoreFunction(ks);
                            }
                            else
                            {
                                scoreFunctions[currentScoreFunction] = new GenMCMSScoreFunction(ks);
                            }
                        }

                        currentScoreFunction++;
                    }
                }

                maxNumberMembers--;

                if (!(maxNumberMembers > 0 && currentScoreFunction < allKeySets.length))
                {
                    break;
                }
            }
        }
        else
        {
            //Summative Keyset
            scoreFunctions = new SummativeMCMSScoreFunction[1];
            // The summative function receives the first key set together with the key's threshold,
            // raw point subtractor, wrong choice weight, required response count and sort rule;
            // any further key sets are not passed.
            scoreFunctions[0] = new SummativeMCMSScoreFunction((ScoringSummativeKeySet)allKeySets[0], scoringKey.getScoreThresholdValue(),
                                      scoringKey.getRawPointSubtractor(), scoringKey.getWrongChoiceWeight(), scoringKey.getNumberOfRequiredResponses().intValue(),
                                      scoringKey.isResponseScoringSortRule());
        }
    }

    /**
     * @param responses
     *            the responses
     * @return the big decimal
     * @see org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.IRScoring#score(char[][])
     */
    @Override
    protected BigDecimal score(final char[][] responses)
    {
        BigDecimal scoreValue = null;

        // Earlier functions take precedence, so a key set with more members is tried before
        // smaller ones; null from all of them means a wrong response.
        for (MCMSScoreFunction sf : scoreFunctions)
        {
            scoreValue = sf.score(responses);

            if (scoreValue != null)
            {
                break;
            }
        }

        return scoreValue;
    }
}
