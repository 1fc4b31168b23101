/*
 * Replaces item scores that carry a listed edit code with the median of the scores that do not.
 * refreshInput collects the item scores, edit codes and an optional limit on how many matches may
 * be filled. process checks canImpute and copies every score and edit code to the same output
 * index. It splits the indices into matched and unmatched and hands both lists to imputeMedian,
 * which sorts the unmatched scores and writes the median or null.
 */
package org.synorel.skm.oasys.service.snt.asset.score.function.tls.ps.primary.wrap.input;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

import org.synorel.skm.oasys.service.module.code.ParameterName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.constant.AssetInteger;

/**
 * Class to provide methods to calculate the Median score and replaces to
 * those item-level scores whose editCode matches to that of Input EditCode
 */
public class ImputeMedianFunction extends InputPrimaryWrapperFunction {

  private static final long serialVersionUID = 6213177296723408446L;
  private int constantCount;
  private ArrayList<Integer> editCodeList;

  public ImputeMedianFunction() {
      super();
  }

  @Override
  public void refreshInput() {
      ArrayList<ItemLevelScore> scoreList = new ArrayList<ItemLevelScore>();
      this.editCodeList = new ArrayList<Integer>();
      // -1 means no ConstantCount was supplied. It then defaults to the item count, so any number
      // of matches can be filled.
      this.constantCount = -1;
      for (int i = 0; i < inputParameters.length; i++) {
          if (inputParameters[i].equalsParameter(ParameterName.LicName)) {
              scoreList.add((ItemLevelScore) inputParameters[i].getAsset());
          } else if (inputParameters[i].equalsParameter(ParameterName.EditCode)) {
              int editCode = ((AssetInteger) inputParameters[i].getAsset())
                      .getCount();
              this.editCodeList.add(editCode);
          } else if (inputParameters[i]
                  .equalsParameter(ParameterName.ConstantCount)) {
              this.constantCount = ((AssetInteger) inputParameters[i].getAsset())
                      .getCount();
          }
      }
      this.inputScores = scoreList.toArray(new ItemLevelScore[0]);
      if (this.constantCount == -1) {
          this.constantCount = this.inputScores.length;
      }
  }

  @Override
  public void process() {
      // Returns before copying when there are no edit codes or any input score is null, leaving
      // outputScores untouched.
      if (!canImpute()) {
          return;
      }
      ArrayList<Integer> indicesList = new ArrayList<Integer>
                                                   (inputScores.length);
      ArrayList<BigDecimal> scoreList = new ArrayList<BigDecimal>
                                                   (inputScores.length);

      for (int i = 0; i < inputScores.length; i++) {
          // Copying all the scores into outputScores
          outputScores[i].setScore(inputScores[i].getScore());
          outputScores[i].setEditCode(inputScores[i].getEditCode());

          if (editCodeList.contains(inputScores[i].getEditCode())) {
              indicesList.add(i);
          } else {
              scoreList.add(inputScores[i].getScore());
          }
      }
      if (indicesList.size() > 0) {
          imputeMedian(indicesList, scoreList);
      }
  }

  /**
   * Expects indices into outputScores plus the scores that are not being replaced, and sorts
   * scoreList in place. If scoreList is empty, the median stays null and every matched slot is set
   * to null.
   */
  public void imputeMedian(ArrayList<Integer> indicesList,
          ArrayList<BigDecimal> scoreList) {
      int parity;
      BigDecimal m = null;

      if (scoreList.size() > 0) {
          Collections.sort(scoreList);
          parity = scoreList.size() % 2;

          // An odd size takes the middle element, so sorted 2, 4, 9 gives 4. An even size averages
          // the two middle elements at scale 10, so 2, 4, 6, 9 gives (4 + 6) / 2 = 5.0000000000.
          if (parity == 1) {
              m = scoreList.get(scoreList.size() / 2);
          } else {
              try {
                  m = (scoreList.get((scoreList.size() / 2) - 1))
                          .add(scoreList.get(scoreList.size() / 2))
                          .divide(new BigDecimal(2),10, RoundingMode.HALF_UP);
              } catch (NullPointerException n) {
              }
          }
      }
      int indicesListSize = indicesList.size();
      for (int i = 0; i < indicesListSize; i++) {
          // It is all matches or none. With constantCount 1 and two matched indices, both are set
          // to null and neither receives the median.
          if (indicesListSize <= constantCount) {
              outputScores[indicesList.get(i)].setScore(m);
          } else {
              outputScores[indicesList.get(i)].setScore((BigDecimal) null);
          }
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
