/*
 * Replaces item scores that carry a listed edit code with one fixed score taken from the
 * ConstantScore parameter. refreshInput collects the item scores, edit codes, that score and a
 * limit. Once canImpute passes, process copies each score and edit code to the same output index
 * and records the matched indices. It then fills those indices with the fixed score or with null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.Score;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;

/**
 * 
 *         This class provides methods to replace those item-level scores whose
 *         editCode matches to that of Input EditCode with the Input Score.
 */
public class ImputeScoreFunction extends InputPrimaryWrapperFunction {
  private static final long serialVersionUID = 6213177296723408446L;

  // score used to impute
  private BigDecimal imputeScore;

  /**
   * Defaults to 0 with no fallback. Without a ConstantCount parameter, any match fails the
   * imputeCount <= constantCount test and is set to null.
   */
  private int constantCount;

  private ArrayList<Integer> editCodeList;

  public ImputeScoreFunction() {
    this.imputeScore = null;
  }

  @Override
  public void refreshInput() {
    // editCodeList is rebuilt on each refresh. imputeScore and constantCount only change when
    // their parameters appear, so otherwise the earlier values carry over.
    this.editCodeList = new ArrayList<Integer>();
    ArrayList<ItemLevelScore> itemScoreList = new ArrayList<ItemLevelScore>();

    for (int i = 0; i < inputParameters.length; i++) {
      if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
        itemScoreList.add((ItemLevelScore) inputParameters[i].getAsset());
      } else if (inputParameters[i].equalsParameter(ParameterName.EditCode)) {
        int editCode = ((AssetInteger) inputParameters[i].getAsset())
            .getCount();
        this.editCodeList.add(editCode);
      } else if (inputParameters[i]
          .equalsParameter(ParameterName.ConstantScore)) {
        this.imputeScore = ((Score) inputParameters[i].getAsset()).getScore();
      } else if (inputParameters[i]
          .equalsParameter(ParameterName.ConstantCount)) {
        this.constantCount = ((AssetInteger) inputParameters[i].getAsset())
            .getCount();
      }
    }
    this.inputScores = itemScoreList.toArray(new ItemLevelScore[0]);
  }

  @Override
  public void process() {
    // A null input score or an empty edit-code list skips the whole step, including the copy to
    // outputScores.
    if (!canImpute()) {
      return;
    }

    int imputeCount = 0;
    int itemCount = 0;
    ArrayList<Integer> indicesList = new ArrayList<Integer>(
        inputScores.length);
    for (int i = 0; i < inputScores.length; i++) {
      // Copying all the scores into outputscores
      outputScores[i].setScore(inputScores[i].getScore());
      outputScores[i].setEditCode(inputScores[i].getEditCode());

      if (editCodeList.contains(inputScores[i].getEditCode())) {
        indicesList.add(i);
      }
    }
    if (indicesList.size() > 0) {
      imputeCount = indicesList.size();
      // itemCount is the number of unmatched items. When it is 0, every item matches and all of
      // them are set to null.
      itemCount = outputScores.length - imputeCount;
      for (int i = 0; i < imputeCount; i++) {
        // Example: with five items, two matching and constantCount 2, both matches get
        // imputeScore. With constantCount 1, both become null.
        if (imputeCount <= constantCount && itemCount != 0) {
          outputScores[indicesList.get(i)].setScore(imputeScore);
        } else {
          outputScores[indicesList.get(i)].setScore((BigDecimal) null);
        }
      }
      return;
    } else {
      return;
    }
  }

  private boolean canImpute() {
    if (editCodeList.isEmpty()) {
      return false;
    }
    for (int i = 0; i < inputScores.length; i++) {
      if (inputScores[i].getScore() == null) {
        return false;
      }
    }
    return true;
  }

}
