/*
 * Scores one multistage item by feeding a response into assets that MSTItemLevelScoreBuilder
 * linked inside a sheet's asset map. The input asset, start function and output score are shared
 * objects taken from that map, not copies. Both score methods return the same ItemLevelScore
 * object on every call, so a later call overwrites the values a caller saw from an earlier one.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.fieldscoring.FieldScoringException;
import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.CompositeItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;

/**
 * Sheet wrapper for a item level scoring scoring
 *
 */
public class MSTItemLevelScoreSheet {
  private final IRBScoringItem scoringItem;
  private final ItemLevelScoring scoring;
  private final GenItemResponse itemResponse;
  private final ItemLevelScore itemLevelScore;

  /**
   * Create sheet wrapper
   * 
   * @param scoringItem
   *          scoring item
   * @param scoring
   *          item level scoring function
   * @param input
   *          input asset
   * @param score
   *          output asset
   */
  MSTItemLevelScoreSheet(final IRBScoringItem scoringItem, final ItemLevelScoring scoring,
      final GenItemResponse input,
				final ItemLevelScore score) {
    this.scoringItem = scoringItem;
    this.scoring = scoring;
    this.itemResponse = input;
    this.itemLevelScore = score;
  }

  /**
   * Score a response of item
   * 
   * @param response representation
   * @param editCode edit code
   * @return item level score value
   * @throws FieldScoringException
   *           if editCode or response format is invalid
   */
  public ItemLevelScore score(final List<String> response, final EditCodeType editCode) {
    // No edit code or CanNotScore means the response itself is scored; for example ["AB", "C"]
    // becomes {{'A','B'},{'C'}} on the input asset before the start function runs.
    if (editCode == null || editCode == EditCodeType.CanNotScore) {
      final char[][] responses = new char[response.size()][];
      for (int i = 0; i < responses.length; i++) {
        responses[i] = response.get(i).toCharArray();
      }

      this.itemResponse.setItemResponse(responses);
      this.scoring.execute();
    }
    else {
      // With Omitted or NotSeen the response is ignored and the score comes straight from the
      // scoring key's weight; any other edit code throws FieldScoringException.
      if (editCode == EditCodeType.Omitted) {
        this.itemLevelScore.setEditCode(editCode.value());
        this.itemLevelScore.setScore(this.scoringItem.getScoringKey().getOmitWeight());
      }
      else if (editCode == EditCodeType.NotSeen) {
        this.itemLevelScore.setEditCode(editCode.value());
        this.itemLevelScore.setScore(this.scoringItem.getScoringKey().getNotSeenWeight());
      }
      else {
        throw new FieldScoringException("Invalid edit code:" + editCode);
      }
    }

    return this.itemLevelScore;
  }

  /**
   * Score composite response
   * 
   * @param response representation
   * @param editCode edit code
   * @return item level score value
   */
  public ItemLevelScore score(final Map<String, List<String>> response, final EditCodeType editCode) {
    if (editCode == null || editCode == EditCodeType.CanNotScore) {
      // The cast holds only when the builder made the input asset a composite type, which it does
      // for a CompositeIRBScoringItem; otherwise it throws ClassCastException.
      final CompositeItemResponse compositeResponse = (CompositeItemResponse) this.itemResponse;
      // Each call scores only the parts it is given.
      compositeResponse.getPartItemResponse().clear();
      for (final Map.Entry<String, List<String>> entry : response.entrySet()) {
        final char[][] responses = new char[entry.getValue().size()][];
        for (int i = 0; i < responses.length; i++) {
          responses[i] = entry.getValue().get(i).toCharArray();
        }

        // Each part gets a fresh GenItemResponse, stored under the part name taken from the map
        // key.
        final GenItemResponse partResponse = new GenItemResponse();
        partResponse.setItemResponse(responses);
        compositeResponse.getPartItemResponse().put(entry.getKey(), partResponse);
      }

      this.scoring.execute();
    }
    else {
      // Same edit code handling as the list-based score.
      if (editCode == EditCodeType.Omitted) {
        this.itemLevelScore.setEditCode(editCode.value());
        this.itemLevelScore.setScore(this.scoringItem.getScoringKey().getOmitWeight());
      }
      else if (editCode == EditCodeType.NotSeen) {
        this.itemLevelScore.setEditCode(editCode.value());
        this.itemLevelScore.setScore(this.scoringItem.getScoringKey().getNotSeenWeight());
      }
      else {
        throw new FieldScoringException("Invalid edit code:" + editCode);
      }
    }

    return this.itemLevelScore;
  }

  public IRBScoringItem getScoringItem() {
    return this.scoringItem;
  }
}
