/*
 * Base class for the KFactor scorers. refreshInput gathers every Addend input parameter, as an
 * item-level score, into the shared itemLevelScore array. Each subclass's process reads that array
 * to build its score, so refreshInput must run before process.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary;

import java.util.ArrayList;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.PSScoring;

/**
 * <P>
 * Abstract KFactor Score
 *
 *
 */
public abstract class KFactorScore extends PSScoring {
    private static final long serialVersionUID = -1962411745674800704L;
    /**
     * Rebuilt from scratch on each refresh and holds the items in parameter order. After
     * refreshInput it is an empty array, not null, when no Addend parameter is present, so
     * subclass loops then yield zero.
     */
    protected ItemLevelScore[] itemLevelScore;

    @Override
    protected void refreshInput() {
        List<ItemLevelScore> inputslist = new ArrayList<ItemLevelScore>();
        itemLevelScore = null;

        if (inputParameters != null) {
            for (int i = 0; i < inputParameters.length; i++) {
                if (inputParameters[i].equalsParameter(ParameterName.Addend)) {
                    inputslist.add((ItemLevelScore) inputParameters[i].getAsset());
                }
            }
        }
        itemLevelScore = inputslist.toArray(new ItemLevelScore[0]);
    }
}
