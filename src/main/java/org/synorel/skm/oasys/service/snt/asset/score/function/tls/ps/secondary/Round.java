/*
 * Test-level scoring step that rounds an input score using a factor and a number of decimal
 * places, both passed to NumberUtil.round. refreshInput resets both settings to defaults, reads
 * any supplied values and rejects a factor that is not positive. process then rounds the score,
 * passing a missing score through as null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary;

import java.math.BigDecimal;

import org.synorel.skm.oasys.service.OASYSServiceApplicationException;
import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetBigDecimal;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;
import org.synorel.skm.oasys.service.util.format.NumberUtil;

public class Round extends TestLevelScoring {

    private static final long serialVersionUID = -1068828258193208851L;
    protected int scale;
    protected BigDecimal factor;


    private Score inputScore = null;

    @Override
    protected void refreshInput() {

        // Reset on every refresh so that settings from an earlier call do not carry over when a
        // parameter is omitted: scale 0 and factor 1.
        this.scale = 0;
        this.factor = BigDecimal.ONE;
        if (inputParameters != null) {
            for (int i = 0; i < inputParameters.length; i++) {
                if (inputParameters[i].equalsParameter(ParameterName.TestLevelScoreNo)) {
                    inputScore = (Score)inputParameters[i].getAsset();
                } else  if (inputParameters[i].equalsParameter(ParameterName.Scale)) {
                    this.scale =  (((AssetInteger)inputParameters[i].getAsset()).getCount());
                } else  if (inputParameters[i].equalsParameter(ParameterName.Factor)) {
                    this.factor =  (((AssetBigDecimal)inputParameters[i].getAsset()).getScore());
                } 
                 
            }
        }
        // A zero or negative factor is refused here, before process can use it.
        if ( this.factor.compareTo(BigDecimal.ZERO) <= 0){
            throw new OASYSServiceApplicationException("Invalid factor parameter, its must be positive.");
        }
    }

    @Override
    protected void process() {

        BigDecimal scoreValue = inputScore.getScore();
        BigDecimal result = null;
        // A null input score is not rounded; the output score is set to null instead.
        if (scoreValue != null){
            result = NumberUtil.round(scoreValue,this.factor, this.scale);
        }
        this.testLevelScore.setScore(result);
      
    }

}
