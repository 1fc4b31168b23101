package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.FormattedTestLevelScore;
import org.synorel.skm.oasys.service.snt.asset.score.datatype.ScorePath;
import org.synorel.skm.oasys.service.snt.asset.score.function.ScoringFunction;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;
import org.synorel.skm.oasys.service.snt.builder.lic.LicScoreFunctionAssetInfo;

/**
 * Builds the test level score sheet on an MSTSheet. The shared mapper and asset builder hold no
 * fields.
 */
public class MSTTestLevelScoreBuilder
    implements Serializable {
  private static final long serialVersionUID = 5455663587493327584L;
  private static final LicRuleMapper itemFilter = new LicRuleMapper();
  private static final SheetAssetBuilder assetFactory = new SheetAssetBuilder();

  private final String _scoreId;
  private final String _scoreName;
  private final Integer _scoreAssetId;
  private Integer _startFunctionId;
  private LicScoreFunctionAssetInfo[] _licScoreFunctionAssets;
  private List<DataTypeBuilder> _dataTypeBuilders = Collections.<DataTypeBuilder> emptyList();
  private List<FunctionBuilder> _functionBuilders = Collections.<FunctionBuilder> emptyList();

  /**
   * 
   * @param testScoreId
   *          customized id for test level score
   * @param testScoreName
   *          customized name for test level score
   * @param scoreAssetId
   *          the asset id of formatted Test Level score
   * @throws IllegalArgumentException
   *           if any parameter is null
   */
  public MSTTestLevelScoreBuilder(final String testScoreId, final String testScoreName,
      final Integer scoreAssetId) {
    if (testScoreId == null) {
      throw new IllegalArgumentException("Test level score ID cannot be null");
    }

    if (testScoreName == null) {
      throw new IllegalArgumentException("Test level score name cannot be null");
    }

    if (scoreAssetId == null) {
      throw new IllegalArgumentException("Score Asset ID cannot be null");
    }

    this._scoreId = testScoreId;
    this._scoreName = testScoreName;
    this._scoreAssetId = scoreAssetId;
  }

  /**
   * 
   * Assemble test level scoring sheet
   * 
   * @param mstSheet
   *          test level scoring sheet
   * @return test level scoring sheet
   */
  public MSTTestLevelScoreSheet build(final MSTSheet mstSheet) {
    // A new map is made on every build, seeded with every item added to the sheet so far, and each
    // LIC rule is added to it.
    final Map<ScoringRuleId, List<Integer>> itemIdsMap = mstSheet.getInitItemIdsMap();
    // setLicScoreFunctionAssets must be called before build, because this call iterates the array.
    itemFilter.addRuleItems(this._licScoreFunctionAssets, itemIdsMap);

    for (final DataTypeBuilder builder : this._dataTypeBuilders) {
      // Builders with no LIC parameter use their own build. Those with LIC parameters go through
      // SheetAssetBuilder, which takes one input per item in the rule.
      if (builder.getLicParam() == null) {
        builder.build(mstSheet.getAssetMap());
      }
      else {
        assetFactory.buildDataType(builder, mstSheet, itemIdsMap);
      }
    }

    for (final FunctionBuilder builder : this._functionBuilders) {
      if (builder.getLicRuleParams() == null) {
        builder.build(mstSheet, mstSheet.getAssetMap());
      }
      else {
        assetFactory.buildFunction(builder, mstSheet, itemIdsMap);
      }
    }

    // The sheet must have been refreshed with its MSTBuilder first, or getPathAssetId throws
    // IllegalStateException.
    final ScorePath pathAsset = mstSheet.<ScorePath> getAsset(mstSheet.getPathAssetId());
    pathAsset.setNodes(mstSheet.getPathNodes());

    return new MSTTestLevelScoreSheet(this._scoreId, this._scoreName,
      mstSheet.<ScoringFunction> getAsset(this._startFunctionId),
      mstSheet.<FormattedTestLevelScore> getAsset(this._scoreAssetId));
  }

  /**
   * Get test score ID
   * 
   * @return Test score ID
   */
  public String getScoreId() {
    return this._scoreId;
  }

  /**
   * Define start function ID
   * 
   * @param startFunctionId
   *          start function id
   */
  public void setStartFunctionId(final Integer startFunctionId) {
    if (startFunctionId == null) {
      throw new IllegalArgumentException("Start function asset ID cannot be null");
    }

    this._startFunctionId = startFunctionId;
  }

  /**
   * Set the value to the list of {@link DataTypeBuilder}s
   * 
   * @param builders
   */
  public void setDataTypeBuilders(final List<DataTypeBuilder> builders) {
    if (builders == null) {
      throw new IllegalArgumentException("DataTypeBuilders cannot be null");
    }

    if (!builders.isEmpty()) {
      this._dataTypeBuilders = new ArrayList<DataTypeBuilder>(builders);
    }
  }

  /**
   * Set the value to the list of {@link FunctionBuilder}s
   * 
   * @param builders
   */
  public void setFunctionBuilders(final List<FunctionBuilder> builders) {
    if (builders == null) {
      throw new IllegalArgumentException("FunctionBuilders cannot be null");
    }

    if (!builders.isEmpty()) {
      this._functionBuilders = new ArrayList<FunctionBuilder>(builders);
    }
  }

  /**
   * 
   * Set information about scoring function assets with item LIC code
   * 
   * @param infos
   *          functional assets information with LIC rule
   */
  public void setLicScoreFunctionAssets(final LicScoreFunctionAssetInfo... infos) {
    // The array is stored as given, not copied.
    this._licScoreFunctionAssets = infos;
  }
}
