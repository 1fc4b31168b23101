/*
 * Adds the input score that conversion subclasses read from their parameters in refreshInput and
 * convert in process.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.conversion;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;

public abstract class AbstractConversionScoring extends TestLevelScoring {
    protected Score inputTestLevelScore;

    public Score getInputTestLevelScore() {
        return inputTestLevelScore;
    }
}
