package org.synorel.skm.oasys.service.snt.asset.sntsheet.mst;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.synorel.skm.oasys.service.module.code.DefaultLicCode;
import org.synorel.skm.oasys.service.module.resolvetest.scrmodel.model.ScoringRuleId;
import org.synorel.skm.oasys.service.snt.builder.lic.LicScoreFunctionAssetInfo;

/**
 * Update the id of the scoring items included in each LIC rule
 *
 */
class LicRuleMapper {
  /**
   * Based on the list of scoring rules, add new entries into the item map, which is initially populated
   * with default all items rule. Data type or function builders with reference to the scoring rules will be
   * built differently from other build methods because their parameters are variable
   * 
   * @param licFunctionAssets
   *          list of functions that define scoring rules
   * @param scoringRuleItemMap
   *          initial item to scoring rule mapping
   */
  public void addRuleItems(final LicScoreFunctionAssetInfo[] licFunctionAssets,
      final Map<ScoringRuleId, List<Integer>> scoringRuleItemMap) {
    // The all-items list comes from getInitItemIdsMap. Each rule's list is a subset of it in the
    // same order.
    final List<Integer> items = scoringRuleItemMap.get(new ScoringRuleId(DefaultLicCode.AllItems.code()));

    for (final LicScoreFunctionAssetInfo info : licFunctionAssets) {
      // When two infos share a rule id, the later one's item list replaces the earlier one's.
      scoringRuleItemMap.put(info.getScoringRuleId(), selectItems(items, info));
    }
  }

  /**
   * Select items included in the LIC rule represented by the specific function asset
   * 
   * @param items
   *          list of all items mapped to the default all items rule
   * @param info
   *          {@link LicScoreFunctionAssetInfo}
   * @return items mapped to the current LIC rule
   */
  private List<Integer> selectItems(final List<Integer> items, final LicScoreFunctionAssetInfo info) {
    final List<Integer> values = new ArrayList<Integer>();

    // Delivery order is kept. Example: items [3, 4, 8] with hasItem true for 4 and 8 give [4, 8].
    for (final Integer item : items) {
      if (info.hasItem(item)) {
        values.add(item);
      }
    }

    return values;
  }
}
