/*
 * Scores a response against a key set holding one member of any length. It awards the key set
 * weight only when there is exactly one response whose characters equal that member, and returns
 * null otherwise.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl;

import java.math.BigDecimal;
import java.util.Arrays;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.MCMSScoreFunction;

/**
 * Multi-choice multi-select function for keys with exactly one entry but more than one character long
 * 
 */
public class Mem1MCMSScoreFunction implements MCMSScoreFunction
{
    private static final long serialVersionUID = -368002644812975481L;

    private KeySet keySet;

    private char[] keyMember;

    public Mem1MCMSScoreFunction()
    {
        // empty
    }

    public Mem1MCMSScoreFunction(KeySet keySet)
    {
        this.keySet = keySet;
        // Only the first key member is used; score ignores any further members.
        keyMember = keySet.getMembers()[0].toCharArray();
    }

    public BigDecimal score(char[][] responses)
    {
        if (responses.length == 1 && Arrays.equals(keyMember, responses[0]))
        {
            return keySet.getKeySetWeight();
        }
        return null;
    }
}
