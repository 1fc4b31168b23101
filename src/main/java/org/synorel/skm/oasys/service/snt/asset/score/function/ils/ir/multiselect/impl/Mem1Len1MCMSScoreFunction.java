/*
 * Scores a response against a key set holding a single one-character member, returning the key set
 * weight on a match and null otherwise.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.MCMSScoreFunction;

/**
 * Multi-choice multi-select function for keys with exactly one entry of one character long
 * 
 */
public class Mem1Len1MCMSScoreFunction implements MCMSScoreFunction
{
    private static final long serialVersionUID = 5030434399549397917L;

    private KeySet keySet;

    private char keyMember;

    public Mem1Len1MCMSScoreFunction()
    {
        // empty
    }

    public Mem1Len1MCMSScoreFunction(KeySet keySet)
    {
        this.keySet = keySet;
        // Only the first character of the first member is kept; score uses no other members or
        // characters.
        keyMember = keySet.getMembers()[0].charAt(0);
    }

    public BigDecimal score(char[][] responses)
    {
        // Example: key "B" scores {{'B'}}, but {{'B','C'}} and {{'B'},{'C'}} give null.
        if (responses.length == 1 && responses[0].length == 1 && keyMember == responses[0][0])
        {
            return keySet.getKeySetWeight();
        }
        return null;
    }
}
