package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;
import org.synorel.skm.oasys.service.snt.asset.AssetParameter;
import org.synorel.skm.oasys.service.snt.asset.DataType;
import org.synorel.skm.oasys.service.snt.asset.Function;
import org.synorel.skm.oasys.service.snt.asset.ScoringAssetManager;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.DataTypeBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.FunctionBuilder;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.LicRuleParam;
import org.synorel.skm.oasys.service.snt.asset.sntsheet.ReferenceAsset;

/**
 * Build assets based on the rules defined in the builder definitions.
 *
 */
class SheetAssetBuilder {
  /**
   * Build {@link DataType} asset based on the definition.
   * 
   * @param builder
   *          {@link DataType} builder
   * @param sheet
   *          {@link MSTSheet}
   * @param scoringRuleItems
   *          item to scoring rule map
   */
  public void buildDataType(final DataTypeBuilder builder, final MSTSheet sheet,
					final Map<ScoringRuleId, List<Integer>> scoringRuleItems) {
    // A fresh asset is obtained by the enum constant's name. Function builders below pass the name
    // directly.
    final DataType dataType = (DataType) ScoringAssetManager.getAsset(builder.getAssetName()
        .name());
    dataType.setAssetKey(builder.getAssetId());

    // Reference parameters always come before LIC parameters in the array passed to refresh.
    final List<AssetParameter> params = new ArrayList<AssetParameter>();
    addReferenceParams(params, sheet, builder.getReferenceAssets());
    addLicParams(params, sheet, scoringRuleItems, builder.getLicParam());

    dataType.refresh(params.toArray(new AssetParameter[params.size()]));

    sheet.addAsset(dataType);
  }

  /**
   * Build {@link Function} asset based on the definition.
   * 
   * @param builder
   *          {@link Function} builder
   * @param sheet
   *          {@link MSTSheet}
   * @param scoringRuleItems
   *          item to scoring rule map
   */
  public void buildFunction(final FunctionBuilder builder, final MSTSheet sheet,
      final Map<ScoringRuleId, List<Integer>> scoringRuleItems) {
    final Function function = (Function) ScoringAssetManager.getAsset(builder.getAssetName());
    function.setAssetKey(builder.getAssetId());
    function.setInfo(builder.getAssetName() + "." + builder.getInfo());

    final List<AssetParameter> params = new ArrayList<AssetParameter>();
    addReferenceParams(params, sheet, builder.getInputAssets());
    addLicParams(params, sheet, scoringRuleItems, builder.getLicRuleParams());
    function.setInputParameters(params.toArray(new AssetParameter[params.size()]));

    // Output and next functions are looked up at this moment, so they must already be in the
    // sheet. A missing id yields null.
    function.setOutput(sheet.getAsset(builder.getOutputAssetId()));
    function.setNextFunction((Function) sheet.getAsset(builder.getNextFunctionId()));
    if (builder.getInvalidNextFunctionId() != null) {
      function.setInvalidNextFunction((Function) sheet.getAsset(builder.getInvalidNextFunctionId()));
    }

    // refresh runs after the inputs, output and next functions are set, and before the sheet is
    // attached.
    function.refresh();

    function.setSntSheet(sheet);

    sheet.addAsset(function);
  }

  /**
   * Retrieve the {@link ReferenceAsset}s by their assetIds and add them to the list, the order will be the
   * same as the order in the param
   * 
   * @param parameters
   *          the {@link AssetParameter} list to accept input parameters
   * @param sheet
   *          {@link MSTSheet}
   * @param refAssets
   *          reference assets
   */
  private void addReferenceParams(final List<AssetParameter> parameters, final MSTSheet sheet,
      final ReferenceAsset... refAssets) {
    // A null reference list adds nothing. addLicParams has no such check and is called only for
    // builders whose LIC parameters are non-null.
    if (refAssets == null) {
      return;
    }

    for (final ReferenceAsset refAsset : refAssets) {
      parameters.add(new AssetParameter(refAsset.getName(), sheet.getAsset(refAsset.getId())));
    }
  }

  /**
   * For each LIC rule param, retrieve the assets mapped to the items of its scoring rule and add them to
   * the list in item order
   * 
   * @param params
   *          the {@link AssetParameter} list to accept input parameters
   * @param sheet
   *          {@link MSTSheet}
   * @param scoringRuleItems
   *          item to scoring rule map
   * @param licRuleParams
   *          LIC rule params
   */
  private void addLicParams(final List<AssetParameter> params, final MSTSheet sheet,
      final Map<ScoringRuleId, List<Integer>> scoringRuleItems,
      final LicRuleParam... licRuleParams) {
    for (final LicRuleParam param : licRuleParams) {
      final Map<Integer, Integer> itemAssetIdMap = param.getItemAssetIdMap();
      // The rule must have an entry in the map. Items without a mapped asset are skipped. Example:
      // rule items [5, 7, 9] with the map {5:101, 9:103} give two parameters, 101 then 103.
      final List<Integer> itemIds = scoringRuleItems.get(param.getScoringRuleId());

      for (final Integer itemId : itemIds) {
        final Integer assetId = itemAssetIdMap.get(itemId);
        if (assetId != null) {
          params.add(new AssetParameter(param.getName(), sheet.getAsset(assetId)));
        }
      }
    }
  }
}
