package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import org.synorel.skm.oasys.service.snt.asset.score.datatype.FormattedTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;

/**
 * Sheet for calculating a test level score
 *
 */
public class MSTTestLevelScoreSheet {
  private final String scoreId;
  private final String scoreName;
  private final ScoringFunction scoringFunction;
  private final FormattedTestLevelScore formattedScore;

  /**
   * Construct a Test Level scoring sheet
   * 
   * @param scoreId
   *          customized score Id
   * @param scoreName
   *          customized score name
   * @param startFunction
   *          {@link ScoringFunction} for Test Level scoring function
   * @param formattedScore
   *          {@link FormattedTestLevelScore} for formatting scoring function
   */
  public MSTTestLevelScoreSheet(final String scoreId, final String scoreName,
      final ScoringFunction startFunction, final FormattedTestLevelScore formattedScore) {
    this.scoreId = scoreId;
    this.scoreName = scoreName;
    this.scoringFunction = startFunction;
    this.formattedScore = formattedScore;
  }

  /**
   * Execute scoring function and return the value of test level score
   * 
   * @return {@link FormattedTestLevelScore} for test level score value
   */
  public FormattedTestLevelScore score() {
    // Each call runs the whole function chain again and returns the same formatted score object.
    this.scoringFunction.execute();
    return this.formattedScore;
  }

  public String getScoreId() {
    return this.scoreId;
  }

  public String getScoreName() {
    return this.scoreName;
  }
}
