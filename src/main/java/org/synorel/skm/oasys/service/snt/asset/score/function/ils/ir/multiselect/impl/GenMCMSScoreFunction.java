/*
 * Scores a multiple-select response by exact, position-by-position comparison with the key set,
 * where key members may be several characters long. The whole key set weight is awarded only on a
 * full match, and null is returned otherwise.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.impl;

import java.math.BigDecimal;
import java.util.Arrays;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.KeySet;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ir.multiselect.MCMSScoreFunction;

/**
 * General multi-character option function
 * 
 */
public class GenMCMSScoreFunction implements MCMSScoreFunction
{
    private static final long serialVersionUID = -6483636003400954938L;

    private KeySet keySet;

    private char[][] keyMember;

    public GenMCMSScoreFunction()
    {
        // empty
    }

    public GenMCMSScoreFunction(KeySet keySet)
    {
        this.keySet = keySet;
        String[] members = keySet.getMembers();
        // Key members are turned into char arrays once here, so that score can compare them with
        // Arrays.equals on every call.
        keyMember = new char[members.length][];
        for (int i = 0; i < members.length; i++)
        {
            keyMember[i] = members[i].toCharArray();
        }
    }

    public BigDecimal score(char[][] responses)
    {
        if (responses.length == keyMember.length)
        {
            for (int i = 0; i < responses.length; i++)
            {
                if (!Arrays.equals(responses[i], keyMember[i]))
                    return null;
            }
            return keySet.getKeySetWeight();
        }
        return null;
    }
}
