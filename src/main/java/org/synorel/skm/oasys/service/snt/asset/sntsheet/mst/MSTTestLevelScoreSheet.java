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
   * @param scoreIdAX
   *          customized score Id
   * @param scoreNameAX
   *          customized score name
   * @param startFunctionAX
   *          {@link ScoringFunction} for Test Level scoring function
   * @param scoreAX
   *          {@link FormattedTestLevelScore} for formatting scoring function
   */
  public MSTTestLevelScoreSheet(final String scoreIdAX, final String scoreNameAX,
      final ScoringFunction startFunctionAX, final FormattedTestLevelScore scoreAX) {
    this.scoreId = scoreIdAX;
    this.scoreName = scoreNameAX;
    this.scoringFunction = startFunctionAX;
    this.formattedScore = scoreAX;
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
