/*
 * Test-level scoring step that converts an input theta score into an equated number-right true
 * score. refreshInput collects the input score, the reference form, the PolyItemScoreType value
 * and the number-right flag from the input parameters. It then parses the form into scoring items
 * with ENRReferenceItem and builds a fresh TrueScoreParam and TrueScoreServiceImpl. process must
 * run after refreshInput, because it writes the input score into that shared parameter as theta
 * before asking the service for the true score.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.secondary;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetListValue;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetString;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.ScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.TestLevelScoring;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreParam;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreResult;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.TrueScoreService;
import org.synorel.skm.oasys.service.snt.asset.score.function.tls.irt.impl.TrueScoreServiceImpl;

public class EquatedNumberRight extends TestLevelScoring {


    private static final long serialVersionUID = 1779532974377624943L;
    protected TrueScoreService trueScoreService;
    protected TrueScoreParam trueScoreParam;
    private Score inputScore = null;

  
    @Override
    protected void refreshInput() {
        // Defaults used when the matching parameter is absent: item score type 1 and the
        // number-right flag off.
        int itemScoreType = 1;
        boolean isNumEquated = false;
        AssetListValue assetListValue = null;
        if (inputParameters != null) {
            for (int i = 0; i < inputParameters.length; i++) {
                if (inputParameters[i].equalsParameter(ParameterName.TestLevelScoreNo)) {
                    inputScore = (Score)inputParameters[i].getAsset();
                } else if (inputParameters[i].equalsParameter(ParameterName.ReferenceForm)) {
                    assetListValue = (AssetListValue)inputParameters[i].getAsset();
                } else  if (inputParameters[i].equalsParameter(ParameterName.PolyItemScoreType)) {
                    itemScoreType = (((AssetInteger)inputParameters[i].getAsset()).getCount());
                } else  if (inputParameters[i].equalsParameter(ParameterName.IsTypeScoreNumberRight)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case; any
                    // other text, or null, leaves the flag false.
                    isNumEquated = Boolean.parseBoolean(((AssetString)inputParameters[i].getAsset()).getValue());
                }
                 
            }
        }
        // The form is parsed again on each refresh, so the reference items follow the current
        // parameters. A form that fails to parse stops the refresh with an exception.
        ArrayList<ScoringItem> referenceItems =  (new ENRReferenceItem()).parse(assetListValue);
        // Theta starts at zero with scale 1 and is replaced in process before scoring.
        this.trueScoreParam = new TrueScoreParam(referenceItems, BigDecimal.ZERO.setScale(1), itemScoreType, false, isNumEquated);
        this.trueScoreService = new TrueScoreServiceImpl();
    }

    @Override
    protected void process() {
        if (inputScore.getScore() != null) {
            // The same TrueScoreParam instance is changed in place, so each process call scores
            // with the theta set just before it.
            trueScoreParam.setTheta(inputScore.getScore());
            TrueScoreResult result = this.trueScoreService.score(trueScoreParam);
            this.testLevelScore.setScore(result.getTrueScore());
          
        }
        else
        {
           // A missing input score gives a missing output score rather than an error.
           this.testLevelScore.setScore(null);
        }
      
    }
}
