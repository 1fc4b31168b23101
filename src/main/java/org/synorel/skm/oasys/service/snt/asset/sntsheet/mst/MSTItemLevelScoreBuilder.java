/*
 * Assembles the item level scoring part of a multistage scoring sheet and wraps the result in an
 * MSTItemLevelScoreSheet. Asset ids and builder lists are supplied first through the constructor
 * and setters. build then creates the input and output data types, runs the extra data type
 * builders, then the function builders, all writing into the sheet's shared asset map. Finally it
 * looks up the assets the wrapper needs from that map.
 */
package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.synorel.skm.oasys.service.module.code.EditCodeType;
import org.synorel.skm.oasys.service.snt.asset.DataTypeName;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ItemLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.impl.GenItemResponse;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.CompositeIRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.item.IRBScoringItem;
import org.synorel.skm.oasys.service.snt.asset.score.function.ils.ItemLevelScoring;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;

/**
 * Builds item level score SNT sheet, This sheet supports only multistage tests
 *
 */

public class MSTItemLevelScoreBuilder implements Serializable {

  private static final long serialVersionUID = 8636873515756109371L;
  private final Integer _scoringItemAssetId;
  private final Integer _inputAssetId;
  private final Integer _outputAssetId;
  private Integer _startFunctionId;
  /**
   * Starts as an immutable empty list; addDataTypeBuilder swaps in an ArrayList before the first
   * add, because adding to the empty list would throw.
   */
  private List<DataTypeBuilder> _dataTypeBuilders = Collections.<DataTypeBuilder> emptyList();
  /**
   * Same empty default, replaced only when setFunctionBuilders receives a non-empty list.
   */
  private List<FunctionBuilder> _functionBuilders = Collections.<FunctionBuilder> emptyList();

  /**
   * 
   * @param scoringItemAssetId
   *          the root asset id of itemScoring sub-sheet
   * 
   * @param inputAssetId
   *          the asset id of input response
   * @param outputAssetId
   *          the asset id of itemLevelScore
   * @throws IllegalArgumentException
   *           assetId equals null
   */
  public MSTItemLevelScoreBuilder(final Integer scoringItemAssetId, final Integer inputAssetId,
      final Integer outputAssetId) {
    if (scoringItemAssetId == null) {
      throw new IllegalArgumentException("Scoring item Asset ID cannot be null");
    }

    if (inputAssetId == null) {
      throw new IllegalArgumentException("Input Asset ID cannot be null");
    }

    if (outputAssetId == null) {
      throw new IllegalArgumentException("Output Asset ID cannot be null");
    }

    this._scoringItemAssetId = scoringItemAssetId;
    this._inputAssetId = inputAssetId;
    this._outputAssetId = outputAssetId;
  }

  /**
   * Assemble item level scoring sheet
   * 
   * @param sheet
   *          item level scoring sheet
   * @return item level scoring sheet
   */
  public MSTItemLevelScoreSheet build(final MSTSheet sheet) {
    final IRBScoringItem scoringItem = sheet.getAsset(this._scoringItemAssetId);
    // Records the item's key in the sheet so that getInitItemIdsMap later lists it under the
    // all-items rule used by test level scoring.
    sheet.addItemAssetKey(this._scoringItemAssetId);

    new DataTypeBuilder(this._outputAssetId, DataTypeName.genItemLevelScore).build(sheet.getAssetMap());
    // Composite scoring items get a composite input type; the map-based score in
    // MSTItemLevelScoreSheet casts the input to CompositeItemResponse and depends on this choice.
    final DataTypeName name = scoringItem instanceof CompositeIRBScoringItem ? DataTypeName.compositeGenItemResponse
        : DataTypeName.genItemResponse;
    new DataTypeBuilder(this._inputAssetId, name).build(sheet.getAssetMap());

    // Data types are built before functions so that function builders can find their input and
    // output assets in the map.
    for (final DataTypeBuilder builder : this._dataTypeBuilders) {
      builder.build(sheet.getAssetMap());
    }

    for (final FunctionBuilder builder : this._functionBuilders) {
      builder.build(sheet, sheet.getAssetMap());
    }

    final ItemLevelScore itemLevelScore = sheet.getAsset(this._outputAssetId);
    // Presets the output as not seen, so an item that is never scored keeps the not-seen weight
    // and edit code.
    itemLevelScore.setScore(scoringItem.getScoringKey().getNotSeenWeight());
    itemLevelScore.setEditCode(EditCodeType.NotSeen.value());

    // The start function id comes from setStartFunctionId; if that was never called, the lookup
    // uses a null key and the map returns whatever it holds for null, normally nothing.
    return new MSTItemLevelScoreSheet(scoringItem, sheet.<ItemLevelScoring> getAsset(this._startFunctionId),
        sheet.<GenItemResponse> getAsset(this._inputAssetId), itemLevelScore);
  }

  /**
   * Define start function Id
   * 
   * @param startFunctionId
   *          start function Id
   */
  public void setStartFunctionId(final Integer startFunctionId) {
    if (startFunctionId == null) {
      throw new IllegalArgumentException("Start function asset ID cannot be null");
    }

    this._startFunctionId = startFunctionId;
  }

  public Integer getScoringItemAssetId() {
    return this._scoringItemAssetId;
  }

  /**
   * Add dataType builder to sheet
   * 
   * @param builder
   *          dataType builder
   */
  public void addDataTypeBuilder(final DataTypeBuilder builder) {
    if (builder == null) {
      throw new IllegalArgumentException("DataTypeBuilder cannot be null");
    }

    // Only the shared empty list is replaced; after the first add the list is an ArrayList and
    // stays non-empty, so later adds go straight into it.
    if (this._dataTypeBuilders.isEmpty()) {
      this._dataTypeBuilders = new ArrayList<DataTypeBuilder>(1);
    }

    this._dataTypeBuilders.add(builder);
  }

  /**
   * Set the value to the list of {@link DataTypeBuilder}s
   * 
   * @param dataTypeBuilders
   */
  public void setDataTypeBuilders(final List<DataTypeBuilder> dataTypeBuilders) {
    if (dataTypeBuilders == null) {
      throw new IllegalArgumentException("DataTypeBuilders cannot be null");
    }

    // An empty list leaves the current builders in place rather than clearing them; a non-empty
    // list is copied, so later changes to the caller's list do not reach this builder.
    if (!dataTypeBuilders.isEmpty()) {
      this._dataTypeBuilders = new ArrayList<DataTypeBuilder>(dataTypeBuilders);
    }
  }

  /**
   * Set the value to the list of {@link FunctionBuilder}s
   * 
   * @param functionBuilders
   */
  public void setFunctionBuilders(final List<FunctionBuilder> functionBuilders) {
    if (functionBuilders == null) {
      throw new IllegalArgumentException("FunctionBuilders cannot be null");
    }

    // Same rule as setDataTypeBuilders: an empty list keeps the old builders, and a non-empty one
    // is copied.
    if (!functionBuilders.isEmpty()) {
      this._functionBuilders = new ArrayList<FunctionBuilder>(functionBuilders);
    }
  }
}
