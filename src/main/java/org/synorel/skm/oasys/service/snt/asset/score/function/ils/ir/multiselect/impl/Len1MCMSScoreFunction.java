/*
 * Scores a response against a key whose members are one character each, comparing position by
 * position. It returns the key set weight only when every position matches, and null otherwise.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.MCMSScoreFunction;

/**
 * Multi-choice multi-select function for keys whose entries are each one character long
 * 
 */
public class Len1MCMSScoreFunction implements MCMSScoreFunction
{
    private static final long serialVersionUID = -3982237119817839881L;

    private KeySet keySet;

    private char[] keyMember;

    public Len1MCMSScoreFunction()
    {
        // empty
    }

    public Len1MCMSScoreFunction(KeySet keySet)
    {
        this.keySet = keySet;
        String[] members = keySet.getMembers();
        keyMember = new char[members.length];
        for (int i = 0; i < members.length; i++)
        {
            // Each key member must be non-empty, since charAt(0) throws on an empty string.
            keyMember[i] = members[i].charAt(0);
        }
    }

    public BigDecimal score(char[][] responses)
    {
        if (responses.length == keyMember.length)
        {
            for (int i = 0; i < responses.length; i++)
            {
                // Only the first character of each response is compared, and each response array
                // needs at least one element or the indexing throws.
                if (responses[i][0] != keyMember[i])
                    return null;
            }
            return keySet.getKeySetWeight();
        }
        return null;
    }
}
